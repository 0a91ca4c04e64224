/*
 * Acts on the login result after a "2" order-list reply, replaying getOrderList with the saved
 * page and order type once while OrderApi.retryCount is 0.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.LogUtils;

class OrderListRetryCallback extends EventCallback {
	final OrderListCallback parent;

	OrderListRetryCallback(OrderListCallback orderListCallback) {
		this.parent = orderListCallback;
	}

	@Override
	public void onError(String message) {
		parent.callback.onError(message);
		LogUtils.logError("arg0");
		OrderApi.retryCount = 0;
	}

	@Override
	public void onSuccess() {
		// 登录成功.重新获取数据
		if (OrderApi.retryCount == 0) {
			OrderApi.getOrderList(parent.context, parent.page, parent.orderType, parent.tag, parent.callback);
			OrderApi.retryCount++;
		} else {
			// A second login success in the same retry cycle ends here, and onError then resets
			// the counter.
			onError("请求失败,请您稍后再试");
		}
	}
}
