/*
 * Reports SMS code verification: success posts 14 to open the password step, and failure stores
 * errorMessage and posts 15 for a toast. No loading dialog is touched here.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;

/**
 * @Tags 短信验证回调
 */
class SmsVerifyCallback extends EventCallback {
    final RegisteredActivity activity;
    SmsVerifyCallback(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        activity.errorMessage = errorMsg;
        activity.handler.sendEmptyMessage(15);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.handler.sendEmptyMessage(14);
    }
}
