/*
 * Scrolls the activity's scroll view vertically to half of getScreenHeight(), with x fixed at 0; a
 * height of 1920 gives y = 960.
 */
package com.jallanex.ui.activity;

class AppraisalScrollToMiddleAltRunnable implements Runnable {
    final AppraisalActivity activity;

    AppraisalScrollToMiddleAltRunnable(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.getScreenHeight() / 2);
    }
}
