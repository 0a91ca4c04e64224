/*
 * Reports the send-code reply to SmsLoginActivity. Success posts message 12 to start the
 * countdown, and failure stores the error in savedPhone and posts 15. Both paths dismiss the
 * loading dialog after posting.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;

class SmsSendCallback extends EventCallback {

    final SmsLoginActivity activity;

    SmsSendCallback(SmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.handler.sendEmptyMessage(12);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.savedPhone = msg;
        activity.handler.sendEmptyMessage(15);
        activity.loadingDialog.dismiss();
    }

}
