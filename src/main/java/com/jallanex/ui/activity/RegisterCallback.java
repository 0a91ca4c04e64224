/*
 * Reports the registration result: both outcomes dismiss the loading dialog. Success posts 4, and
 * failure stores the message in errorMessage before posting 5 so the handler can show it.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;

class RegisterCallback extends EventCallback {
    final RegisterSetupPasswordActivity activity;
    RegisterCallback(RegisterSetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object item) {
        super.onSuccess(item);
        activity.loadingDialog.dismiss();
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String s) {
        super.onError(s);
        activity.loadingDialog.dismiss();
        activity.errorMessage = s;
        activity.handler.sendEmptyMessage(5);
    }

}
