/*
 * Scrolls the activity's scroll view to 50 units below half of getScreenHeight(); a height of 1920
 * gives y = 1010.
 */
package com.jallanex.ui.activity;

class AppraisalScrollOffsetRunnable implements Runnable {
    final AppraisalActivity activity;

    AppraisalScrollOffsetRunnable(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.getScreenHeight() / 2 + 50);
    }
}
