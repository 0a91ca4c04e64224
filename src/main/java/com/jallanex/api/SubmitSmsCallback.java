package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/**
 * Handles the verifysmscode reply: "1" (code accepted) calls onSuccess, as for the smscode reply.
 */
final class SubmitSmsCallback extends SmsVerifyCallback {
    SubmitSmsCallback(EventCallback callback) {
        super(callback);
    }
}
