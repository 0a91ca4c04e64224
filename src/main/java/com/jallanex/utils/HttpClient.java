package com.jallanex.utils;

/**
 * AppUtils under the name the login and account code uses: same client, same callback.
 */
public class HttpClient extends AppUtils {

	public static class RequestParam extends FormParam {
		public RequestParam(String key, String value) {
			super(key, value);
		}
	}

	public static abstract class ResponseCallback<T> extends HttpCallback<T> {
	}

	public static void post(String url, ResponseCallback<String> callback, RequestParam[] params) {
		post(url, callback, params, null);
	}
}
