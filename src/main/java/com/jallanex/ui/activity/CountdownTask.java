/*
 * Timer tick for AddAccountActivity: each run lowers countdown by one and sends message 0 to the
 * activity handler, so the handler, not the timer thread, reacts to the change.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final AddAccountActivity activity;

    CountdownTask(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countdown--;
        Message message = this.activity.handler.obtainMessage();
        message.what = 0;
        this.activity.handler.sendMessage(message);
    }
}
