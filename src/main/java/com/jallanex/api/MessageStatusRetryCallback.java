/*
 * Runs after the forced login. Success resends setNoticeStatus with the parent's fields only while
 * NoticeApi.retryCount is 0, then raises it, so a second code "2" ends in an error.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/**
 * Login result handler for a code "2" reply to setNoticeStatus.
 */
class MessageStatusRetryCallback extends EventCallback {
	final MessageStatusCallback parent;

	MessageStatusRetryCallback(MessageStatusCallback messageStatusCallback) {
		this.parent = messageStatusCallback;
	}

	@Override
	public void onError(String message) {
		parent.callback.onError(message);
		// Resets the shared count so the next request may retry again.
		NoticeApi.retryCount = 0;
	}

	@Override
	public void onSuccess() {
		// 登录成功.重新提交, once.
		if (NoticeApi.retryCount == 0) {
			NoticeApi.setNoticeStatus(parent.context, parent.id, parent.status, parent.tag, parent.callback);
			NoticeApi.retryCount++;
		} else {
			onError("网络异常,请求网络失败");
		}
	}
}
