/*
 * Runs the SMS button countdown of PayPasswordActivity. Message 1 creates a new Timer and calls
 * startCountdown, but only when countdownSeconds equals 60. Message 0 shows the remaining seconds
 * on the disabled button. At 0 it cancels the timer, restores 60 and re-enables the button with a
 * retry label.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class PayPasswordHandler extends Handler {
    final PayPasswordActivity activity;

    PayPasswordHandler(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                if(activity.countdownSeconds == 0){
                    activity.countdownTimer.cancel();
                    // Restoring 60 meets the guard of message 1, so a later send can start the
                    // timer again.
                    activity.countdownSeconds = 60;
                    activity.smsButton.setText("重新获取");
                    activity.setSmsButtonEnabled(true);
                }else {
                    activity.setSmsButtonEnabled(false);
                    activity.smsButton.setText(activity.countdownSeconds + "s");
                }
                break;
            case 1:
                if (activity.countdownSeconds == 60) {
                    try {
                        activity.countdownTimer = new Timer();
                        activity.startCountdown();
                        activity.setSmsButtonEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
