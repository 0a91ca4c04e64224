/*
 * Self-rescheduling one-second countdown to an order's expiry, run through the activity's
 * uiHandler. Each run compares currentTime with expireTime and shows either the remaining time or
 * the closed notice. It sets orderValid, and it enables submit only while the order is valid and
 * the current reply mode's condition holds.
 */
package com.jallanex.ui.activity;

class AppraisalCountdownTask implements Runnable {

    final AppraisalActivity activity;

    AppraisalCountdownTask(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both fields are treated as second counts, so a negative difference means time remains.
        long seconds = activity.currentTime - activity.expireTime;
        if (seconds <= 0) {
            // Converts the remaining seconds to a positive millisecond count, e.g. seconds -90
            // gives 90000.
            long millis = -1000 * seconds;
            String time = activity.formatRemainingTime(millis);

            if (!time.equals("已过期")) {
                activity.timeoutText.setText("还有" + time + "过期");
                activity.orderValid = true;

                // Voice mode gates submit on hasRecording. Text mode gates it on scrolledToBottom.
                if(activity.voiceMode){
                    if(activity.hasRecording){
                        activity.updateSubmitState(true);
                    } else {
                        activity.updateSubmitState(false);
                    }

                } else {
                    if(activity.scrolledToBottom){
                        activity.updateSubmitState(true);
                    } else {
                        activity.updateSubmitState(false);
                    }
                }
            } else {
                activity.timeoutText.setText("订单已过期关闭");
                activity.orderValid = false;
                activity.updateSubmitState(false);
            }

            // At exactly zero the task shows the state once and stops rescheduling; before that it
            // advances currentTime by one each second.
            if (seconds != 0) {
                ++activity.currentTime;
                activity.uiHandler.postDelayed(this, 1000);
            }

        } else {
            activity.timeoutText.setText("订单已过期关闭");
            activity.orderValid = false;
            activity.updateSubmitState(false);
        }
    }
}
