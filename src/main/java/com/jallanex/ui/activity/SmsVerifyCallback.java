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
    public void remove2(String errorMsg) {
        super.remove2(errorMsg);
        activity.errorMessage = errorMsg;
        activity.handler.sendEmptyMessage(15);
    }

    /**
     * Verification passed: code 14 opens RegisterSetupPasswordActivity with the entered phone
     * number.
     */
    @Override
    public void onShow() {
        super.onShow();
        activity.handler.sendEmptyMessage(14);
    }
}
