/*
 * Finishes the login begun on a "2" order-detail reply. The first success resends getGrabDetail
 * for the saved order and raises OrderApi.retryCount, while a later success or a login error goes
 * to the caller's onError.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class OrderDetailRetryCallback extends EventCallback {
	final OrderDetailCallback parent;

	OrderDetailRetryCallback(OrderDetailCallback orderDetailCallback) {
		this.parent = orderDetailCallback;
	}

	@Override
	public void onError(String message) {
		parent.callback.onError(message);
		OrderApi.retryCount = 0;
	}

	@Override
	public void onSuccess() {
		// 登录成功.重新获取数据
		if (OrderApi.retryCount == 0) {
			OrderApi.getGrabDetail(parent.context, parent.orderId, parent.tag, parent.callback);
			OrderApi.retryCount++;
		} else {
			onError("请求失败,请您稍后再试");
		}
	}
}
