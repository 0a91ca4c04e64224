/*
 * Completes the login requested after a "2" privacy-setting reply. While OrderApi.retryCount is 0
 * it re-posts setProdStatus once with the saved order id and status, and otherwise it reports a
 * network error.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class PrivacySetRetryCallback extends EventCallback {
	final PrivacySetCallback parent;

	PrivacySetRetryCallback(PrivacySetCallback privacySetCallback) {
		this.parent = privacySetCallback;
	}

	@Override
	public void onError(String message) {
		parent.callback.onError(message);
		OrderApi.retryCount = 0;
	}

	@Override
	public void onSuccess() {
		// 登录成功.重新提交
		if (OrderApi.retryCount == 0) {
			OrderApi.setProdStatus(parent.context, parent.orderId, parent.status, parent.tag, parent.callback);
			OrderApi.retryCount++;
		} else {
			onError("网络异常,请求网络失败");
		}
	}
}
