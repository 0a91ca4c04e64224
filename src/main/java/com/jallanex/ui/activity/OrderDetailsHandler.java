/*
 * Passes arg1 and arg2 of each message with what 0 to the activity's updateTitleAlpha instance
 * method and drops other what values. It runs on the Looper that was current at construction.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class OrderDetailsHandler extends Handler {
    final OrderDetailsActivity activity;

    OrderDetailsHandler(OrderDetailsActivity orderDetailsActivity) {
        activity = orderDetailsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.updateTitleAlpha(message.arg1, message.arg2);
                break;
        }
    }
}
