package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;

class RegisterCallback extends EventCallback {
    final RegisterSetupPasswordActivity activity;
    RegisterCallback(RegisterSetupPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Registration succeeded: code 4 makes RegisterHandler open the home screen.
     */
    @Override
    public void setItem(Object item) {
        super.setItem(item);
        activity.loadingDialog.dismiss();
        activity.handler.sendEmptyMessage(4);
    }

    /**
     * errorMessage must be set before code 5 is sent, because RegisterHandler reads it when the
     * message is handled.
     */
    @Override
    public void remove2(String s) {
        super.remove2(s);
        activity.loadingDialog.dismiss();
        activity.errorMessage = s;
        activity.handler.sendEmptyMessage(5);
    }

}
