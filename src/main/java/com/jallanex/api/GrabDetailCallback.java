/*
 * Handles the reply to the order-info request sent by OrderApi.getOrderInfo. Code "1" parses the
 * data field into an OrderDetailsDataBean for onSuccess, "-1" passes on the server message, and
 * "2" starts a login whose result GrabDetailRetryCallback uses to resend getOrderInfo. Any other
 * code gives a generic network message. The stored fields let that resend repeat the same order
 * id, context and tag.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class GrabDetailCallback extends AppUtils.HttpCallback<String> {
	final EventCallback callback;
	final Context context;
	final String orderId;
	final Object tag;

	GrabDetailCallback(EventCallback callback, Context context, String orderId, Object tag) {
		this.callback = callback;
		this.context = context;
		this.orderId = orderId;
		this.tag = tag;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		callback.onError("请求失败,请您稍后再试");
		// Reset so that a later request from any operation can again spend its single retry.
		OrderApi.retryCount = 0;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("---抢单详情--- -------" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		if ("1".equals(code)) {
			// 数据获取成功.
			OrderApi.retryCount = 0;
			OrderDetailsDataBean info = JsonUtils.parseObject(obj.getString("data"),
					OrderDetailsDataBean.class);
			callback.onSuccess(info);
		} else if ("-1".equals(code)) {
			OrderApi.retryCount = 0;
			// 数据获取失败.
			callback.onError(obj.getString("message"));
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new GrabDetailRetryCallback(this));
		} else {
			OrderApi.retryCount = 0;
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}

}
