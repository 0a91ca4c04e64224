/*
 * Parses the reply to OrderApi.grabOrder's form post and routes it to the caller's EventCallback.
 * Its saved context, order id and tag let GrabOrderRetryCallback repost the same grab after login.
 * Like the other order callbacks it shares the static OrderApi.retryCount and clears it on every
 * outcome except a login-expired reply.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.squareup.okhttp.Request;

/**
 * Handles the grabOrder reply. Success carries no data to the caller and is reported only through
 * onSuccess. "2" forces login and retries once.
 */
final class GrabOrderCallback extends AppUtils.HttpCallback<String> {
	final EventCallback callback;
	final Context context;
	final String orderId;
	final Object tag;

	GrabOrderCallback(EventCallback callback, Context context, String orderId, Object tag) {
		this.callback = callback;
		this.context = context;
		this.orderId = orderId;
		this.tag = tag;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		callback.onError("请求失败,请您稍后再试");
		OrderApi.retryCount = 0;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("==抢单==" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		if ("1".equals(code)) {
			// 数据获取成功.
			obj.getString("data");
			OrderApi.retryCount = 0;
			callback.onSuccess();
		} else if ("-1".equals(code)) {
			// 抢单失败
			OrderApi.retryCount = 0;
			JSONObject data = JsonUtils.parseObject(obj.getString("data"));
			// A failed grab whose data holds a non-empty "succ" is reported as the fixed string
			// "succ". In that case the caller gets that marker in onError instead of the server
			// message.
			if (!StringUtils.isEmpty(data.getString("succ"))) {
				callback.onError("succ");
			} else {
				callback.onError(obj.getString("message"));
			}
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new GrabOrderRetryCallback(this));
		} else {
			OrderApi.retryCount = 0;
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}

}
