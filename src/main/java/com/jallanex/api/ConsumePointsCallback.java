/*
 * Handles the result of MomentsApi.getVerifyResult for an order number and user id, which it keeps
 * so the request can be resent after re-login. Both code 1 and code -1 parse data into an
 * OrderVerifyResultBean and deliver it with the server message, through setItemWithLabel and
 * removeItemWithLabel respectively. Code 2 starts LoginHelper.requestLogin with a
 * ConsumePointsRetry, and other outcomes reset MomentsApi.retryCount to 0.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class ConsumePointsCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final String orderNo;
    final String userId;

    ConsumePointsCallback(EventCallback callback, Context context, String orderNo, String userId) {
        this.callback = callback;
        this.context = context;
        this.orderNo = orderNo;
        this.userId = userId;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError("请求失败,请您稍后再试");
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("---消耗积分 查看结果---------" + response);
        JSONObject json = JsonUtils.parseJsonObject(response);
        String code = json.getString("code");
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            OrderVerifyResultBean bean = JsonUtils.parseBean(json.getString("data"), OrderVerifyResultBean.class);
            callback.setItemWithLabel(bean, json.getString("message"));
            return;
        }
        if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            // On -1 the bean and message go to removeItemWithLabel rather than onError, so the
            // caller receives a failure result that still carries data.
            OrderVerifyResultBean bean = JsonUtils.parseBean(json.getString("data"), OrderVerifyResultBean.class);
            callback.removeItemWithLabel(bean, json.getString("message"));
            return;
        }
        if ("2".equals(code)) {
            LoginHelper.requestLogin(context, new ConsumePointsRetry(this));
            return;
        }
        MomentsApi.retryCount = 0;
        callback.onError("当前暂无可有网络,请您稍后再试");
    }
}
