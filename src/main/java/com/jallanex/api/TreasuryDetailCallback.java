/*
 * Handles the reply to MomentsApi.getProductDetail. Code "1" parses data into a
 * TreasuryDetilasBean for the caller, "-1" reports the server message, other codes except "2" give
 * a generic network error, and "2" starts a login whose TreasuryRetryCallback repeats
 * getProductDetail once from the id, type and tag kept here. Every outcome but "2" resets the
 * shared MomentsApi.retryCount.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.mqtt.launch.AppAliveUtil;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.squareup.okhttp.Request;

final class TreasuryDetailCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final String id;
    final String type;
    final Object tag;

    TreasuryDetailCallback(EventCallback callback, Context context, String id, String type, Object tag) {
        this.callback = callback;
        this.context = context;
        this.id = id;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError("请求失败,请您稍后再试");
        // Clearing the shared counter after a transport failure keeps a later login retry
        // possible.
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        final JSONObject jsonObject = JsonUtils.parseObject(response);
        final String code = jsonObject.getString("code");
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            String string = jsonObject.getString("data");
            AppAliveUtil.logLongMessage("-=======", string);
            TreasuryDetilasBean bean2 = JsonUtils.parseObject(string, TreasuryDetilasBean.class);
            callback.onSuccess(bean2);
        } else if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            String message = jsonObject.getString("message");
            callback.onError(message);
        } else if ("2".equals(code)) {
            // The counter is left alone so TreasuryRetryCallback can allow a single resend.
            LoginHelper.requestLogin(context, new TreasuryRetryCallback(this));
        } else {
            MomentsApi.retryCount = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}
