/*
 * Timer tick for the SMS login code countdown. Each run decrements countdownLeft on the timer's
 * thread, then posts message 3 to the activity's handler.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class SmsLoginCountdownTask extends TimerTask {

    final SmsLoginActivity activity;

    SmsLoginCountdownTask(SmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownLeft--;
        Message msg = activity.handler.obtainMessage();
        msg.what = 3;
        activity.handler.sendMessage(msg);
    }

}
