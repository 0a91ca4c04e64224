/*
 * Relays the password update result to the activity's handler: code 5 carries the error text in
 * obj, and code 6 signals success. The loading dialog closes in both cases.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import com.jallanex.callback.EventCallback;

class UpdatePasswordCallback extends EventCallback {

    final ActivityUpdatePasswrod activity;

    UpdatePasswordCallback(ActivityUpdatePasswrod activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        Message message = new Message();
        message.what = 5;
        message.obj = msg;
        // On error the message is queued before the dialog closes.
        activity.handler.sendMessage(message);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.loadingDialog.dismiss();
        activity.handler.sendEmptyMessage(6);
    }

}
