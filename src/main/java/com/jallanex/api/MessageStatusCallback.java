/*
 * Turns the reply to a notice status change into EventCallback calls. It works with
 * MessageStatusRetryCallback through the static NoticeApi.retryCount. Every outcome except code
 * "2" resets that count to 0, so the next status request starts with a fresh retry. On code "2"
 * this object becomes the parent of the retry handler, which reads its fields to resend the same
 * request.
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
 * Handles the setNoticeStatus reply. "1" calls onSuccess, "-1" passes the server message, "2" forces
 * login and retries once with the same status, and any other code shows a generic message.
 */
final class MessageStatusCallback extends AppUtils.HttpCallback<String> {
	final EventCallback callback;
	final Context context;
	final String id;
	final String status;
	/**
	 * id, status and tag are held only so the retry after login can resend the identical request
	 * under the same tag.
	 */
	final Object tag;

	MessageStatusCallback(EventCallback callback, Context context, String id, String status, Object tag) {
		this.callback = callback;
		this.context = context;
		this.id = id;
		this.status = status;
		this.tag = tag;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		callback.onError("网络异常,请求网络失败");
		// The count is reset even on a transport failure, so a later status change is again
		// allowed one retry.
		NoticeApi.retryCount = 0;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("==消息状态==" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		if ("1".equals(code)) {
			NoticeApi.retryCount = 0;
			callback.onSuccess();
		} else if ("-1".equals(code)) {
			NoticeApi.retryCount = 0;
			callback.onError(obj.getString("message"));
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new MessageStatusRetryCallback(this));
		} else {
			NoticeApi.retryCount = 0;
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}
}
