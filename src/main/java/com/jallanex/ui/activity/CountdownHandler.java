/*
 * Drives the SMS button countdown on the add-account screen from messages: what 1 starts a
 * countdown and what 0 refreshes the button for the current count.
 */
package com.jallanex.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.jallanex.R;

import java.util.Timer;

class CountdownHandler extends Handler {
    final AddAccountActivity activity;

    CountdownHandler(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override

    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {

            case 0:

                // At zero the timer is cancelled, the button is re-enabled with re-fetch text and
                // the count goes back to 60, ready for the next start.
                if (activity.countdown == 0) {

                    activity.countdownTimer.cancel();

                    activity.sendSmsButton.setEnabled(true);
                    activity.countdown = 60;
                    activity.sendSmsButton.setText("重新获取");
                    activity.sendSmsButton.setBackgroundResource(R.drawable.order_submit_select);
                    activity.sendSmsButton.setTextColor(Color.WHITE);
                } else {
                    // Any other count is shown with an s suffix, e.g. 45 shows "45s".
                    activity.sendSmsButton.setText(activity.countdown + "s");

                }
                break;

            case 1:

                // A start request is acted on only while the count sits at its reset value of 60,
                // so a start during a running countdown is ignored.
                if (activity.countdown == 60) {

                    try {

                        // A fresh Timer is made each time because a cancelled java.util.Timer
                        // cannot schedule new tasks.
                        activity.countdownTimer = new Timer();

                        activity.startCountdown();

                        activity.sendSmsButton.setEnabled(false);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }
        }

    }

}
