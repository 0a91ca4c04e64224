package com.jallanex.api;

import android.content.Context;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.UserUtils;

/**
 * Handles the logout reply: "1" drops the stored session (token) before onSuccess; the rest as for the
 * smscode reply.
 */
final class LogoutCallback extends SmsVerifyCallback {
    final Context context;

    LogoutCallback(EventCallback callback, Context context) {
        super(callback);
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        if ("1".equals(JsonUtils.parseJsonObject(response).getString("code"))) {
            UserUtils.clearUserInfo(context);
        }
        super.onSuccess(response);
    }
}
