/*
 * Static entry points that post a form request or a multipart file upload to url. request builds
 * the four form fields (oper, body, page, token) and sends them at once, with ApiResponseHandler
 * parsing the reply. requestWithFiles first goes through the inherited requestLogin;
 * MultipartUploadRequest builds and sends the upload once that succeeds. The static inFlight
 * counter is shared by all handlers in this package to allow one retry after re-login.
 */
package com.jallanex.net.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jallanex.base.LoginHelper;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.UserUtils;

import java.util.Map;

public class ApiClient<T> extends LoginHelper {

	// guards against repeated retries after a re-login
	static int inFlight = 0;

	public static <T> void request(Context context, String url,
			String operation, Map<String, String> params, String page,
			final Class<T> responseType, Object target,
			final ResponseCallback<T> callback) {

		// With no params the body is a fixed one-key JSON object rather than an empty string.
		String body = null;
		if (params != null && params.size() > 0)
			body = JSON.toJSONString(params);
		else
			body = "{\"key\":\"valye\"}";
		String token = UserUtils.getToken(context);
		// A missing token fails at once through the callback, sends nothing and leaves inFlight
		// unchanged.
		if (token == null || "".equals(token)) {
			callback.onError("您还没有登录");
			return;
		}

		AppUtils.init();

		AppUtils.HttpCallback<String> res = new ApiResponseHandler(callback, target,
				responseType, context, url, operation, params, page);
		// A null page is sent as an empty string, so the page field is always present.
		AppUtils.FormParam[] params2 = {
				new AppUtils.FormParam("oper", operation),
				new AppUtils.FormParam("body", body),
				new AppUtils.FormParam("page", page == null ? "" : page),
				new AppUtils.FormParam("token", token) };
		AppUtils.send(url, res, params2, target);
	}

	public static <T> void requestWithFiles(Context context, final String url,
			final String operation, final Map<String, String> params,
			final String[] filePaths, final String page,
			final Class<T> responseType, final Object target,
			final ResponseCallback<T> callback) {

		// Uploads always go through requestLogin first. The request itself is built in
		// MultipartUploadRequest.onSuccess.
		requestLogin(context, new MultipartUploadRequest(callback, params,
				context, filePaths, url, operation, page, responseType, target));

	}
}
