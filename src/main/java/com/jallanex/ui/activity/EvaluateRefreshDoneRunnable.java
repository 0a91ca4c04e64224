/*
 * Runnable that ends the pull-to-refresh state of the evaluate list when it runs.
 */
package com.jallanex.ui.activity;

class EvaluateRefreshDoneRunnable implements Runnable {
    final EvaluateListActivity activity;

    EvaluateRefreshDoneRunnable(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
