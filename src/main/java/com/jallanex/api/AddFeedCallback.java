/*
 * Handles the server reply to the multipart upload sent by MomentsApi.uploadFeed, and keeps every
 * upload argument so the same upload can be sent again after a login. The reply's code field picks
 * the outcome: "1" hands prod_id and the message to the caller's setLabels, "-1" and unknown codes
 * report an error, and "2" starts a login whose AddFeedLoginRetryCallback re-uploads at most once.
 * MomentsApi.retryCount is one static counter shared by all these callbacks, and it is reset on
 * every outcome except "2", where the retry reads it.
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

import java.util.List;

final class AddFeedCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final String cateId;
    final String memo;
    final String memoType;
    final List files;
    final Object tag;
    final String latitude;
    final String longitude;
    final String curPos;

    AddFeedCallback(EventCallback callback, Context context, String cateid, String memo, String memoType, List files, Object tag, String latitude, String longitude, String curPos) {
        this.callback = callback;
        this.context = context;
        this.cateId = cateid;
        this.memo = memo;
        this.memoType = memoType;
        this.files = files;
        this.tag = tag;
        this.latitude = latitude;
        this.longitude = longitude;
        this.curPos = curPos;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        LogUtils.logError("-发布动态 --onError");
        callback.onError("请求失败,请您稍后再试");
        e.printStackTrace();
        // Clearing the shared counter after a transport failure lets a later code "2" reply earn a
        // fresh retry.
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.logError("-发布动态 --" + response);
        JSONObject jsonObject = JsonUtils.parseObject(response);
        String code = jsonObject.getString("code");
        if ("1".equals(code)) {
            String data = jsonObject.getString("data");
            MomentsApi.retryCount = 0;
            JSONObject jsonLabel = JsonUtils.parseObject(data);
            // prod_id is read from the nested data object, while the message comes from the
            // top-level reply.
            callback.setLabels(jsonLabel.getString("prod_id"), jsonObject.getString("message"));
        } else if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            callback.onError(jsonObject.getString("message"));
        } else if ("2".equals(code)) {
            // retryCount is left unchanged here because AddFeedLoginRetryCallback reads it to tell
            // a first login from a repeated one.
            LoginHelper.requestLogin(this.context, new AddFeedLoginRetryCallback(this));
        } else {
            MomentsApi.retryCount = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}
