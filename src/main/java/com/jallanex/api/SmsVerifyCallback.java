package com.jallanex.api;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.HttpClient;
import com.jallanex.utils.JsonUtils;
import com.squareup.okhttp.Request;

/**
 * Handles the smscode reply (and, through its subclasses, the verifysmscode and logout replies).
 * "1" calls onSuccess, "-1" passes the server message, and any other code shows a generic message.
 */
class SmsVerifyCallback extends HttpClient.ResponseCallback<String> {
    final EventCallback callback;

    SmsVerifyCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        callback.onError("请求失败,请您稍后再试");
    }

    @Override
    public void onSuccess(String response) {
        JSONObject json = JsonUtils.parseJsonObject(response);
        String code = json.getString("code");
        if ("1".equals(code)) {
            callback.onSuccess();
        } else if ("-1".equals(code)) {
            callback.onError(json.getString("message"));
        } else {
            callback.onError("网络异常,请求网络失败");
        }
    }
}
