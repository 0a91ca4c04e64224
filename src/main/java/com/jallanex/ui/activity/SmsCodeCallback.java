/*
 * Reports the send-code request: success posts 12 to start the countdown, and failure stores
 * errorMessage before posting 15. Both outcomes then dismiss the loading dialog.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;

/**
 * @Tags 短信验证码回调
 */
class SmsCodeCallback extends EventCallback {
    final RegisteredActivity activity;
    SmsCodeCallback(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.handler.sendEmptyMessage(12);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        activity.errorMessage = errorMsg;
        activity.handler.sendEmptyMessage(15);
        activity.loadingDialog.dismiss();
    }
}
