/*
 * Receives the reply to OrderApi.setProdStatus's form post. It keeps the order id and requested
 * status so that PrivacySetRetryCallback can post the same change after login. Every outcome
 * except the login-expired one zeroes the shared OrderApi.retryCount, which leaves the next
 * operation free to use its single retry.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

/**
 * Handles the setProdStatus reply. "1" calls onSuccess, "-1" passes the server message, "2" forces
 * login and retries with the same status, and any other code shows a generic message.
 */
final class PrivacySetCallback extends AppUtils.HttpCallback<String> {
	final EventCallback callback;
	final Context context;
	final String orderId;
	final String status;
	final Object tag;

	PrivacySetCallback(EventCallback callback, Context context, String orderId, String status, Object tag) {
		this.callback = callback;
		this.context = context;
		this.orderId = orderId;
		this.status = status;
		this.tag = tag;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		// Transport failures use different wording from the generic message for unknown codes. The
		// retry callback reuses this same wording when it gives up.
		callback.onError("网络异常,请求网络失败");
		OrderApi.retryCount = 0;
	}

	@Override
	public void onResponse(String response) {

		LogUtils.logError("==隐私设置 1 ==" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		if ("1".equals(code)) {
			// 设置成功.
			OrderApi.retryCount = 0;
			callback.onSuccess();
		} else if ("-1".equals(code)) {
			// 设置失败.
			OrderApi.retryCount = 0;
			callback.onError(obj.getString("message"));
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new PrivacySetRetryCallback(this));
		} else {
			OrderApi.retryCount = 0;
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}
}
