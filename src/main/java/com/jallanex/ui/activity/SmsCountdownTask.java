/*
 * Timer tick for the SMS countdown: decrements countdown on the timer thread, then sends 3 so the
 * handler updates the button.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class SmsCountdownTask extends TimerTask {
    final RegisteredActivity activity;
    SmsCountdownTask(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        Message message = activity.handler.obtainMessage();
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}
