/*
 * Handles the reply to MomentsApi.getFeed and keeps its arguments for a resend. Code "1" parses
 * data into a DiscoverMomentsBean for the caller, "-1" reports the server message, other codes
 * except "2" report a generic network error, and "2" starts a login whose FeedRetryCallback calls
 * getFeed once more. The shared MomentsApi.retryCount is reset on every outcome but "2".
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.product.DiscoverMomentsBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class FeedCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    /**
     * Holds the raw body fragment that getFeed received as tempUrl; FeedRetryCallback passes it
     * back in that same position so the rebuilt body matches.
     */
    final String extra;
    final String id;
    final String startId;
    final Object tag;

    FeedCallback(EventCallback callback, Context context, String extra, String id, String startId, Object tag) {
        this.callback = callback;
        this.context = context;
        this.extra = extra;
        this.id = id;
        this.startId = startId;
        this.tag = tag;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onError("请求失败,请您稍后再试");
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("朋友圈" + response);
        final JSONObject jsonObject = JsonUtils.parseObject(response);
        final String code = jsonObject.getString("code");
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            String data = jsonObject.getString("data");
            DiscoverMomentsBean bean2 = JsonUtils.parseObject(data, DiscoverMomentsBean.class);
            callback.onSuccess(bean2);
        } else if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            String message = jsonObject.getString("message");
            callback.onError(message);
        } else if ("2".equals(code)) {
            // retryCount is kept as is so FeedRetryCallback can allow just one resend.
            LoginHelper.requestLogin(context, new FeedRetryCallback(this));
        } else {
            MomentsApi.retryCount = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}
