/*
 * Runnable that scrolls the activity's scroll view to the fixed position (10, 10).
 */
package com.jallanex.ui.activity;

class AppraisalScrollTask implements Runnable {

    final AppraisalActivity activity;

    AppraisalScrollTask(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(10, 10);
    }
}
