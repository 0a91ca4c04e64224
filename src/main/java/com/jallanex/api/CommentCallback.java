/*
 * Handles the reply to a comment or reply post and keeps every argument of
 * MomentsApi.addRemarkReply so the same post can be resent after re-login. On success it parses
 * data into an OrderRemarkBean for the caller. Code 2 hands a CommentRetry to
 * LoginHelper.requestLogin, and all other outcomes reset the static MomentsApi.retryCount to 0.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.squareup.okhttp.Request;

final class CommentCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final String type;
    final Context context;
    final String targetId;
    final String content;
    final String parentId;
    final String extraId;
    final String imageUrl;
    final String remark;

    CommentCallback(EventCallback callback, String type, Context context, String targetId, String content, String parentId, String extraId, String imageUrl, String remark) {
        this.callback = callback;
        this.type = type;
        this.context = context;
        this.targetId = targetId;
        this.content = content;
        this.parentId = parentId;
        this.extraId = extraId;
        this.imageUrl = imageUrl;
        this.remark = remark;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // A transport failure also clears retryCount, so a later code 2 on any of these callbacks
        // can trigger a fresh resend.
        callback.onError("请求失败,请您稍后再试");
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess(String response) {
        // type only selects the log label ("2" for a comment, anything else for a reply) and does
        // not change how the response is handled.
        if (type.equals("2")) {
            LogUtils.logError("==评论  ==" + response);
        } else {
            LogUtils.logError("==回复  ==" + response);
        }
        JSONObject json = JsonUtils.parseJsonObject(response);
        String code = json.getString("code");
        if ("1".equals(code)) {
            MomentsApi.retryCount = 0;
            OrderRemarkBean bean = JsonUtils.parseBean(json.getString("data"), OrderRemarkBean.class);
            callback.onSuccess(bean);
            return;
        }
        if ("-1".equals(code)) {
            MomentsApi.retryCount = 0;
            callback.onError(json.getString("message"));
            return;
        }
        // Code 2 leaves retryCount unchanged so CommentRetry can tell whether a resend has already
        // happened.
        if ("2".equals(code)) {
            LoginHelper.requestLogin(context, new CommentRetry(this));
            return;
        }
        MomentsApi.retryCount = 0;
        callback.onError("当前暂无可有网络,请您稍后再试");
    }
}
