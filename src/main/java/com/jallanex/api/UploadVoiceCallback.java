/*
 * Turns the server reply to a voice verification upload into calls on the caller's EventCallback.
 * The constructor keeps every argument of the verifyOrderWithVoice call, so that on code "2" an
 * UploadVoiceRetryCallback can replay it after LoginHelper.requestLogin. Success, server errors,
 * unknown codes and transport failures all end the attempt and reset the shared static
 * OrderApi.retryCount to 0.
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

import java.io.File;

final class UploadVoiceCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;
    final Context context;
    final Object tag;
    final String remark;
    /**
     * The file sent with the voice submission; it is kept only for the replay.
     */
    final File avatarFile;
    final String token;
    final String page;
    final String body;
    final String operation;

    UploadVoiceCallback(EventCallback eventcallback, Context context, String s, String s1, String s2, String s3, File file,
                        String s4, Object obj) {
        super();
        callback = eventcallback;
        this.context = context;
        operation = s;
        body = s1;
        page = s2;
        token = s3;
        avatarFile = file;
        remark = s4;
        tag = obj;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        LogUtils.logError("-upload-user-head --onError");
        callback.onError("请求失败,请您稍后再试");
        // The stack trace is printed after the caller has been told, so it does not delay the
        // error reported to the user.
        exception.printStackTrace();
        OrderApi.retryCount = 0;
    }

    @Override
    public void onResponse(String s) {
        LogUtils.logError("==提交鉴定结果 语音 ==" + s);
        JSONObject jsonobject = JsonUtils.parseObject(s);
        s = jsonobject.getString("code");
        if ("1".equals(s)) {
            jsonobject.getString("data");
            // The data field is read but not forwarded, since onSuccess takes no arguments.
            OrderApi.retryCount = 0;
            callback.onSuccess();
        } else if ("-1".equals(s)) {
            OrderApi.retryCount = 0;
            callback.onError(jsonobject.getString("message"));
        } else if ("2".equals(s)) {
            // The counter is not reset on this branch, so the retry callback can see whether a
            // retry has already happened.
            LoginHelper.requestLogin(context, new UploadVoiceRetryCallback(this));
        } else {
            OrderApi.retryCount = 0;
            callback.onError("当前暂无可有网络,请您稍后再试");
        }
    }
}
