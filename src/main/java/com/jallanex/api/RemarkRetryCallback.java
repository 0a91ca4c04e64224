/*
 * Receives the login result after a "2" remark-list reply. While OrderApi.retryCount is 0 it
 * refetches getProdRemarks once with the saved page and order id, and otherwise it reports failure
 * to the caller.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class RemarkRetryCallback extends EventCallback {
	final RemarkListCallback parent;

	RemarkRetryCallback(RemarkListCallback remarkListCallback) {
		this.parent = remarkListCallback;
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
			OrderApi.getProdRemarks(parent.context, parent.page, parent.orderId, parent.tag, parent.callback);
			OrderApi.retryCount++;
		} else {
			onError("请求失败,请您稍后再试");
		}
	}
}
