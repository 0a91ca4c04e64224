/*
 * Makes textLayout focusable, including in touch mode, before requesting focus, because
 * requestFocus fails on a view that cannot take focus.
 */
package com.jallanex.ui.activity;

class AppraisalFocusRunnable implements Runnable {
    final AppraisalActivity activity;

    AppraisalFocusRunnable(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textLayout.setFocusable(true);
        activity.textLayout.setFocusableInTouchMode(true);
        activity.textLayout.requestFocus();
    }
}
