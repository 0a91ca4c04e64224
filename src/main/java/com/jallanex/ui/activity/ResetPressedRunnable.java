/*
 * Background runnable that sleeps 500 ms and then sets the activity's isSending flag back to
 * false. An interrupt skips the reset and only prints the trace.
 */
package com.jallanex.ui.activity;

class ResetPressedRunnable implements Runnable {
    final ProductTouchListener listener;

    ResetPressedRunnable(ProductTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            listener.activity.isSending = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
