/*
 * Handles the reply to OrderApi.getProdRemarks. "1" parses data into an OrderAllRemarkBean for
 * onSuccess, "-1" forwards the server message, and "2" asks for login so that RemarkRetryCallback
 * can refetch the same page of remarks for the saved order. Other codes give a generic message.
 * The page and order id are stored for that refetch.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.orders.OrderAllRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class RemarkListCallback extends AppUtils.HttpCallback<String> {
	final EventCallback callback;
	final Context context;
	final String page;
	final String orderId;
	final Object tag;

	RemarkListCallback(EventCallback callback, Context context, String page, String orderId, Object tag) {
		this.callback = callback;
		this.context = context;
		this.page = page;
		this.orderId = orderId;
		this.tag = tag;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		callback.onError("请求失败,请您稍后再试");
		OrderApi.retryCount = 0;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("--- 用户评论列表----------" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		// Every branch except "2" zeroes OrderApi.retryCount. The login branch leaves it as it is,
		// so the retry callback can tell a first retry from a repeated one.
		if ("1".equals(code)) {
			// 数据获取成功.
			OrderApi.retryCount = 0;
			OrderAllRemarkBean info = JsonUtils.parseObject(obj.getString("data"), OrderAllRemarkBean.class);

			callback.onSuccess(info);
		} else if ("-1".equals(code)) {
			// 数据获取失败.
			OrderApi.retryCount = 0;
			callback.onError(obj.getString("message"));
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new RemarkRetryCallback(this));
		} else {
			OrderApi.retryCount = 0;
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}

}
