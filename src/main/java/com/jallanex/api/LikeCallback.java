/*
 * Handles the reply to the remark request sent by MomentsApi.addRemark. Code "1" parses data into
 * an OrderRemarkBean for the caller, "-1" reports the server message, other codes except "2" give
 * a generic network error, and "2" starts a login whose LikeRetryCallback repeats addRemark once.
 * Every outcome except "2" resets MomentsApi.retryCount.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class LikeCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final String id;
    final String toUser;
    /**
     * Holds the memo argument of addRemark; it is not sent in that request but is handed back on a
     * resend so the argument list stays complete.
     */
    final String extra;
    final String tag;

    LikeCallback(EventCallback callback, Context context, String id, String toUser, String extra, String tag) {
        this.callback = callback;
        this.context = context;
        this.id = id;
        this.toUser = toUser;
        this.extra = extra;
        this.tag = tag;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError("请求失败,请您稍后再试");
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("==点赞==" + response);
        final JSONObject jsonObject = JsonUtils.parseObject(response);
        final String code = jsonObject.getString("code");
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            String data = jsonObject.getString("data");
            OrderRemarkBean bean2 = JsonUtils.parseObject(data, OrderRemarkBean.class);
            callback.onSuccess(bean2);
        } else if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            String message = jsonObject.getString("message");
            callback.onError(message);
        } else if ("2".equals(code)) {
            // The shared counter stays as is here; LikeRetryCallback uses it to allow a single
            // resend.
            LoginHelper.requestLogin(context, new LikeRetryCallback(this));
        } else {
            MomentsApi.retryCount = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}
