/*
 * Stores every argument of a voice verification call and replays OrderApi.verifyOrderWithVoice
 * with them each time onSuccess fires. onError forwards the message to the wrapped callback after
 * the base class has handled it.
 */
package com.jallanex.api;

import android.content.Context;

import com.jallanex.callback.EventCallback;

import java.io.File;

/**
 * This callback ignores OrderApi.retryCount. It resends the voice submission on every onSuccess call.
 */
final class RetryCallback extends EventCallback {
    final Context context;
    final EventCallback callback;
    final Object tag;
    final String remark;
    /**
     * Passed unchanged to verifyOrderWithVoice on each replay.
     */
    final File avatarFile;
    final String token;
    final String page;
    final String body;
    final String operation;

    RetryCallback(EventCallback eventcallback, Context context, String s, String s1, String s2, String s3, File file, String s4, Object obj) {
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
    public void onError(String s) {
        super.onError(s);
        callback.onError(s);
    }

    @Override
    public void onSuccess() {
        // The base handler runs before the resend, so its work always comes before the new
        // request.
        super.onSuccess();
        OrderApi.verifyOrderWithVoice(context, operation, body, page, token, avatarFile, remark, tag, callback);
    }
}
