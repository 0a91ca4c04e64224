/*
 * Turns the server reply to a text verification submit into calls on the caller's EventCallback,
 * whose onSuccess receives no data. Code "2" gives a SubmitRetryCallback to
 * LoginHelper.requestLogin, so the same OrderApi.verifyOrder call can be replayed from the fields
 * kept here. The other outcomes end the attempt and reset the shared OrderApi.retryCount to 0.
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

final class SubmitResultCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;

    final Context context;

    final String operation;

    final String body;

    final String page;

    final String token;

    /**
     * orderId, remark and tag are kept only so SubmitRetryCallback can repeat verifyOrder with
     * identical arguments.
     */
    final String orderId;

    final String remark;

    final Object tag;

    SubmitResultCallback(EventCallback eventcallback, Context context, String s, String s1, String s2, String s3, String s4,
                         String s5, Object obj) {
        super();
        callback = eventcallback;
        this.context = context;
        operation = s;
        body = s1;
        page = s2;
        token = s3;
        orderId = s4;
        remark = s5;
        tag = obj;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        callback.onError("网络异常,请求网络失败");
        // Resetting here too means a failed retry does not block the one allowed retry of the next
        // submit.
        OrderApi.retryCount = 0;
    }

    @Override
    public void onResponse(String s) {
        LogUtils.logError("==提交鉴定结果  文字==" + s);
        JSONObject jsonobject = JsonUtils.parseObject(s);
        s = jsonobject.getString("code");
        if ("1".equals(s)) {
            s = jsonobject.getString("data");
            OrderApi.retryCount = 0;
            callback.onSuccess();
        } else if ("-1".equals(s)) {
            // Code -1 carries a message written by the server, which is shown to the user as it
            // is.
            OrderApi.retryCount = 0;
            callback.onError(jsonobject.getString("message"));
        } else if ("2".equals(s)) {
            // session expired: log in again, then retry
            LoginHelper.requestLogin(context, new SubmitRetryCallback(this));
        } else {
            OrderApi.retryCount = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}
