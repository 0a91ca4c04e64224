/*
 * Timer tick for the pay-password countdown. Each run decrements the activity's countdownSeconds
 * on the timer's thread, then posts message 0 to countdownHandler.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class PayPasswordCountdownTask extends TimerTask {
    final PayPasswordActivity activity;

    PayPasswordCountdownTask(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        Message message = activity.countdownHandler.obtainMessage();
        message.what = 0;
        activity.countdownHandler.sendMessage(message);
    }
}
