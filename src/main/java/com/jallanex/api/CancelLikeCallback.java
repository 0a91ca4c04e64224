/*
 * Handles the response to a request whose retry path is MomentsApi.deleteRemark, keeping the item
 * id and extra value so that request can be rebuilt. Code 2 starts LoginHelper.requestLogin with a
 * CancelLikeRetry. Every other outcome resets the shared MomentsApi.retryCount to 0, so a later
 * re-login may resend again.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.base.LoginHelper;
import com.squareup.okhttp.Request;

final class CancelLikeCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final String itemId;
    final String extra;

    CancelLikeCallback(EventCallback callback, Context context, String itemId, String extra) {
        this.callback = callback;
        this.context = context;
        this.itemId = itemId;
        this.extra = extra;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError("请求失败,请您稍后再试");
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("==取消点赞==" + response);
        JSONObject json = JsonUtils.parseJsonObject(response);
        String code = json.getString("code");
        // Code 1 reports plain success and code -1 passes on the server message. Any other code,
        // including a missing one (fastjson getString then returns null), ends in the generic
        // network error below.
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            callback.onSuccess();
            return;
        }
        if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            callback.onError(json.getString("message"));
            return;
        }
        if ("2".equals(code)) {
            LoginHelper.requestLogin(context, new CancelLikeRetry(this));
            return;
        }
        MomentsApi.retryCount = 0;
        callback.onError("当前暂无可有网络,请您稍后再试");
    }
}
