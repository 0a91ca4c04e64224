/*
 * Reacts to the outcome of an event started from SetupActivity. Both paths run the EventCallback
 * base handling and dismiss the loading dialog. An error shows its message, and success sets
 * MyApplication.debugEnabled2 before opening HomeActivity.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.MyApplication;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class HomeEntryCallback extends EventCallback {

    final SetupActivity activity;

    HomeEntryCallback(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, msg);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        activity.loadingDialog.dismiss();
        MyApplication.debugEnabled2 = true;
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }

}
