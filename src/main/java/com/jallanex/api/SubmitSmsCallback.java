package com.jallanex.api;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.JsonUtils;
import com.squareup.okhttp.Request;

/**
 * Handles the verifysmscode reply. "1" (code accepted) calls onShow, "-1" passes the server
 * message, and any other code shows a generic message.
 */
final class SubmitSmsCallback extends AppUtils.HttpCallback<String> {
    final EventCallback callback;

    SubmitSmsCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        callback.remove2("网络异常,请求网络失败");
    }

    @Override
    public void onResponse(String response) {
        JSONObject json = JsonUtils.parseObject(response);
        String code = json.getString("code");
        if ("1".equals(code)) {
            callback.onShow();
        } else if ("-1".equals(code)) {
            callback.remove2(json.getString("message"));
        } else {
            callback.remove2("当前暂无可有网络,请您稍后再试");
        }
    }
}
