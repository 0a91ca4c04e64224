/*
 * Interprets the reply to the cancel-grab request sent by OrderApi.cancelGrab and passes it to the
 * caller's EventCallback. It keeps the order id, context and tag so that a login-expired reply can
 * rebuild the same request through CancelGrabRetryCallback. A success hands the server message to
 * setTitle rather than onSuccess.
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

final class CancelGrabCallback extends AppUtils.HttpCallback<String> {
	final EventCallback callback;
	final String orderId;
	final Context context;
	final Object tag;

	CancelGrabCallback(EventCallback callback, String orderId, Context context, Object tag) {
		this.callback = callback;
		this.orderId = orderId;
		this.context = context;
		this.tag = tag;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		callback.onError("请求失败,请您稍后再试");
		OrderApi.retryCount = 0;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("---订单列表---" + orderId + "-------" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		// Code "2" is the only branch that leaves the shared OrderApi.retryCount untouched, so the
		// retry callback can tell whether its one re-login retry was already spent.
		if ("1".equals(code)) {
			// 取消成功.
			OrderApi.retryCount = 0;
			callback.setTitle(obj.getString("message"));
		} else if ("-1".equals(code)) {
			// 取消失败.
			OrderApi.retryCount = 0;
			callback.onError(obj.getString("message"));
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new CancelGrabRetryCallback(this));
		} else {
			OrderApi.retryCount = 0;
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}

}
