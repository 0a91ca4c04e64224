/*
 * Turns the raw getVersion reply into EventCallback calls; AppApi.getVersion creates one for each
 * request. The reply is parsed twice: first the envelope, to read code and message, then its
 * "data" string into the UtilsBean that onSuccess receives.
 */
package com.jallanex.api;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.bean.UtilsBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

/**
 * Handles the getVersion reply. "1" delivers the parsed UtilsBean, "-1" passes the server message,
 * and any other code shows a generic message.
 */
final class VersionCallback extends AppUtils.HttpCallback<String> {
	final EventCallback<UtilsBean> callback;

	VersionCallback(EventCallback<UtilsBean> callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		callback.onError("请求失败,请您稍后再试");
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("---版本检查--- " + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		if ("1".equals(code)) {
			callback.onSuccess(JsonUtils.parseObject(obj.getString("data"), UtilsBean.class));
		} else if ("-1".equals(code)) {
			callback.onError(obj.getString("message"));
		} else {
			// Codes other than "1" and "-1", including a missing code that reads as null, end here
			// with a fixed message.
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}
}
