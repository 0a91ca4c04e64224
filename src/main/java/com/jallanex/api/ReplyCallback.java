package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * One signed-in form POST (oper, body, token) for UserApi and AppApi.addFeedback, and its reply.
 * "1" delivers data parsed as type through setItem (or onShow when type is null), "-1" passes the
 * server message, "2" forces login and sends the request once more, and any other code shows a
 * generic message.
 */
final class ReplyCallback<T> extends AppUtils.HttpCallback<String> {
	/** 0 allows one re-send after a forced login; every final outcome sets it back to 0. */
	static int retryCount;
	final EventCallback<T> callback;
	final Context context;
	final String oper;
	final String body;
	final Class<T> type;
	final Object tag;

	ReplyCallback(EventCallback<T> callback, Context context, String oper, String body, Class<T> type, Object tag) {
		this.callback = callback;
		this.context = context;
		this.oper = oper;
		this.body = body;
		this.type = type;
		this.tag = tag;
	}

	static <T> void post(Context context, String oper, Map<String, String> body, Class<T> type, Object tag,
	                     EventCallback<T> callback) {
		new ReplyCallback<T>(callback, context, oper, JSON.toJSONString(body), type, tag).send();
	}

	void send() {
		String token = UserUtils.getToken(context);
		if (StringUtils.isEmpty(token)) {
			callback.remove2("您还没有登录");
			return;
		}
		AppUtils.initRequest();
		AppUtils.post(AppConfig.HTTP_INDEX_URL, this, new AppUtils.FormParam[]{new AppUtils.FormParam("oper", oper),
				new AppUtils.FormParam("body", body), new AppUtils.FormParam("token", token)}, tag);
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		retryCount = 0;
		callback.remove2("网络异常,请求网络失败");
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("==" + oper + "==" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		if ("1".equals(code)) {
			retryCount = 0;
			if (type == null) {
				callback.onShow();
			} else {
				callback.setItem(JsonUtils.parseObject(obj.getString("data"), type));
			}
		} else if ("-1".equals(code)) {
			retryCount = 0;
			callback.remove2(obj.getString("message"));
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new ReplyRetryCallback(this));
		} else {
			retryCount = 0;
			callback.remove2("当前暂无可有网络,请您稍后再试");
		}
	}
}
