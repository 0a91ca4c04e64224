/*
 * Turns the network result for expert details into messages for the expert detail activity's
 * handler, so the view work runs there. An error is sent as what 1 carrying the message text.
 * Success is sent as what 2 carrying the details object.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import com.jallanex.bean.my.ExpertDetailsBean;
import com.jallanex.callback.EventCallback;

class ExpertDetailCallback extends EventCallback<ExpertDetailsBean> {
    final ExpertDetailedActivity activity;

    ExpertDetailCallback(ExpertDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = message;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(ExpertDetailsBean data) {
        super.onSuccess(data);
        Message msg = new Message();
        msg.obj = data;
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
