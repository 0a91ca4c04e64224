/*
 * Retry hook for UploadVoiceCallback: after a re-login it resends the voice verification with the
 * owner's stored arguments, but only while OrderApi.retryCount is 0. On error it reports to the
 * owner's callback and resets the counter.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class UploadVoiceRetryCallback extends EventCallback {
    final UploadVoiceCallback owner;

    UploadVoiceRetryCallback(UploadVoiceCallback uploadvoicecallback) {
        super();
        owner = uploadvoicecallback;
    }

    @Override
    public void onError(String s) {
        owner.callback.onError(s);
        OrderApi.retryCount = 0;
    }

    @Override
    public void onSuccess() {
        if (OrderApi.retryCount == 0) {
            OrderApi.verifyOrderWithVoice(owner.context, owner.operation, owner.body, owner.page,
                    owner.token, owner.avatarFile, owner.remark, owner.tag, owner.callback);
            // Raised after the resend, so a repeated session expiry leads to the error branch
            // instead of another upload.
            OrderApi.retryCount++;
        } else {
            onError("请求失败,请您稍后再试");
        }
    }
}
