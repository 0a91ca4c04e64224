/*
 * Turns the SMS login reply into handler messages for SmsLoginActivity. Success sends 14, and
 * failure stores the error text in savedPhone before sending 15, which the case 15 in
 * SmsLoginHandler shows as a toast.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.user.LoginBean;
import com.jallanex.callback.EventCallback;

class SmsLoginCallback extends EventCallback {

    final SmsLoginActivity activity;

    SmsLoginCallback(SmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object item) {
        super.onSuccess(item);
        LoginBean bean = (LoginBean) item;
        activity.loadingDialog.dismiss();
        activity.handler.sendEmptyMessage(14);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.loadingDialog.dismiss();
        activity.savedPhone = msg;
        activity.handler.sendEmptyMessage(15);
    }

}
