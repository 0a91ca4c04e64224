package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/**
 * Login result handler for a code "2" reply to a ReplyCallback request.
 */
class ReplyRetryCallback extends EventCallback {
	final ReplyCallback parent;

	ReplyRetryCallback(ReplyCallback replyCallback) {
		this.parent = replyCallback;
	}

	@Override
	public void remove2(String message) {
		ReplyCallback.retryCount = 0;
		parent.callback.remove2(message);
	}

	@Override
	public void onShow() {
		// 登录成功.重新提交, once.
		if (ReplyCallback.retryCount == 0) {
			ReplyCallback.retryCount++;
			new ReplyCallback(parent.callback, parent.context, parent.oper, parent.body, parent.type, parent.tag).send();
		}
	}
}
