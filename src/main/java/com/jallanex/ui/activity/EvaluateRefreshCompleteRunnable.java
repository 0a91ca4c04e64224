/*
 * Runnable that ends the pull-to-refresh state of the evaluate list when it runs.
 */
package com.jallanex.ui.activity;

class EvaluateRefreshCompleteRunnable implements Runnable {
    final EvaluateListActivity activity;

    EvaluateRefreshCompleteRunnable(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
