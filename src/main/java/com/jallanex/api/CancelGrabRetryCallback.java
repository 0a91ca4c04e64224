/*
 * Receives the login result after a "2" cancel-grab reply and resends the cancel for the saved
 * order at most once, keyed on the shared OrderApi.retryCount.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.LogUtils;

class CancelGrabRetryCallback extends EventCallback {
	final CancelGrabCallback parent;

	CancelGrabRetryCallback(CancelGrabCallback cancelGrabCallback) {
		this.parent = cancelGrabCallback;
	}

	@Override
	public void onError(String message) {
		parent.callback.onError(message);
		LogUtils.logError("arg0");
		OrderApi.retryCount = 0;
	}

	@Override
	public void onSuccess() {
		// 登录成功.重新提交
		if (OrderApi.retryCount == 0) {
			OrderApi.cancelGrab(parent.context, parent.orderId, parent.tag, parent.callback);
			// Counting the retry makes a second login-expired cycle end in onError, which resets
			// the counter, instead of looping.
			OrderApi.retryCount++;
		} else {
			onError("请求失败,请您稍后再试");
		}
	}
}
