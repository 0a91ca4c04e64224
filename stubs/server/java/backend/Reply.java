// Stand-in for the app's backend at api.appservice.example: the reply envelope.
package backend;

import com.alibaba.fastjson.JSONObject;

/** {"code":"1"|"-1"|"2","message":...,"data":...} */
public final class Reply {

	private Reply() {
	}

	public static JSONObject ok(Object data) {
		JSONObject r = new JSONObject(true);
		r.put("code", "1");
		r.put("message", "");
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}

	/** Business error: the app shows the message. */
	public static JSONObject fail(String message) {
		return fail(message, null);
	}

	public static JSONObject fail(String message, Object data) {
		JSONObject r = new JSONObject(true);
		r.put("code", "-1");
		r.put("message", message);
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}

	/** Token unknown or expired: the app logs in again by uuid (oper=login gettoken=1) and retries. */
	public static JSONObject relogin() {
		JSONObject r = new JSONObject(true);
		r.put("code", "2");
		r.put("message", "登录已失效");
		return r;
	}
}
