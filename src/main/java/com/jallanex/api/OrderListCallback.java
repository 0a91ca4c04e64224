/*
 * Turns the reply to OrderApi.getOrderList into list events on the caller's EventCallback. A
 * success with orders hands them to setItems, and a success with no data or an empty order list
 * calls reset instead. "-1" and unknown codes become onError. On "2" it asks for login, and
 * OrderListRetryCallback replays getOrderList with the same page and order type.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class OrderListCallback extends AppUtils.HttpCallback<String> {
	final EventCallback callback;
	final String orderType;
	final Context context;
	final String page;
	final Object tag;

	OrderListCallback(EventCallback callback, String orderType, Context context, String page, Object tag) {
		this.callback = callback;
		this.orderType = orderType;
		this.context = context;
		this.page = page;
		this.tag = tag;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		callback.onError("请求失败,请您稍后再试");
		OrderApi.retryCount = 0;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.logError("---订单列表---" + orderType + "-------" + response);
		JSONObject obj = JsonUtils.parseObject(response);
		String code = obj.getString("code");
		if ("1".equals(code)) {
			// 数据获取成功.
			OrderApi.retryCount = 0;
			OrderBean info = JsonUtils.parseObject(obj.getString("data"), OrderBean.class);
			// A null parse result and an empty order list both go to reset, so setItems never
			// receives an empty list.
			if (info != null && !ListUtils.isEmpty(info.getOrder())) {
				callback.setItems(info.getOrder());
			} else {
				callback.reset();
			}
		} else if ("-1".equals(code)) {
			// 数据获取失败.
			OrderApi.retryCount = 0;
			callback.onError(obj.getString("message"));
		} else if ("2".equals(code)) {
			// 登录异常,请重新登录.
			LoginHelper.requestLogin(context, new OrderListRetryCallback(this));
		} else {
			OrderApi.retryCount = 0;
			callback.onError("当前暂无可有网络,请您稍后再试");
		}
	}

}
