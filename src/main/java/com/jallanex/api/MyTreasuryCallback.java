/*
 * Handles the response of MomentsApi.getPhotoProducts, keeping the user id, page number and filter
 * so the same page can be requested again after re-login. Code 1 parses data into a MyTreasuryBean
 * for the caller, code -1 forwards the server message, and code 2 hands a MyTreasuryRetry to
 * LoginHelper.requestLogin. Every other outcome, including a transport failure, resets the shared
 * MomentsApi.retryCount to 0.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.bean.product.MyTreasuryBean;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class MyTreasuryCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final String userId;
    final String pageNo;
    /**
     * Held as Object and passed back unchanged to getPhotoProducts on retry.
     */
    final Object filter;

    MyTreasuryCallback(EventCallback callback, Context context, String userId, String pageNo, Object filter) {
        this.callback = callback;
        this.context = context;
        this.userId = userId;
        this.pageNo = pageNo;
        this.filter = filter;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError("请求失败,请您稍后再试");
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("---私人宝库---------" + response);
        JSONObject json = JsonUtils.parseJsonObject(response);
        String code = json.getString("code");
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            MyTreasuryBean bean = JsonUtils.parseBean(json.getString("data"), MyTreasuryBean.class);
            callback.onSuccess(bean);
            return;
        }
        if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            callback.onError(json.getString("message"));
            return;
        }
        if ("2".equals(code)) {
            LoginHelper.requestLogin(context, new MyTreasuryRetry(this));
            return;
        }
        // Unknown or missing codes land here after retryCount is cleared.
        MomentsApi.retryCount = 0;
        callback.onError("当前暂无可有网络,请您稍后再试");
    }
}
