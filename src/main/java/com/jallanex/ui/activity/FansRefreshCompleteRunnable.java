/*
 * Runnable that ends the pull-to-refresh state of the fans list when it runs.
 */
package com.jallanex.ui.activity;

class FansRefreshCompleteRunnable implements Runnable {
    final FansActivity activity;

    FansRefreshCompleteRunnable(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
