/*
 * Turns the server's JSON reply to the grab-order list request into calls on the caller's
 * EventCallback. The reply's code field picks the branch. Code "2" gives a GrabListRetryCallback
 * to LoginHelper.requestLogin, and that callback repeats the request through
 * OrderApi.getGrabOrderList using the four fields stored here. Every other outcome ends the
 * attempt and sets the shared static OrderApi.retryCount back to 0.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.bean.orders.OrderGrabBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.base.LoginHelper;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class GrabListCallback extends AppUtils.HttpCallback<String> {

    final EventCallback callback;
    final Context context;
    /**
     * operation and tag are read back only by GrabListRetryCallback, to rebuild the same
     * getGrabOrderList call.
     */
    final String operation;
    final Object tag;

    GrabListCallback(EventCallback eventcallback, Context context, String s, Object obj) {
        super();
        callback = eventcallback;
        this.context = context;
        operation = s;
        tag = obj;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        callback.onError("请求失败,请您稍后再试");
        // Transport failures also reset the shared counter, so the next request again has one
        // retry available.
        OrderApi.retryCount = 0;
    }

    @Override
    public void onResponse(String s) {
        LogUtils.logError("---专家端   抢单列表----------" + s);
        JSONObject jsonobject = JsonUtils.parseObject(s);
        s = jsonobject.getString("code");
        // On code "1" the data string is parsed into OrderGrabBean and passed through onSuccess.
        // "-1" passes on the server message, "2" logs in again, and anything else reports a
        // network error.
        if ("1".equals(s)) {
            OrderApi.retryCount = 0;
            OrderGrabBean ordergrabbean = JsonUtils.parseObject(jsonobject.getString("data"), OrderGrabBean.class);
            callback.onSuccess(ordergrabbean);
        } else if ("-1".equals(s)) {
            OrderApi.retryCount = 0;
            callback.onError(jsonobject.getString("message"));
        } else if ("2".equals(s)) {
            // retryCount is deliberately left as it is here, so GrabListRetryCallback can tell a
            // first re-login (count 0) from a repeated one.
            LoginHelper.requestLogin(context, new GrabListRetryCallback(this));
        } else {
            OrderApi.retryCount = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}
