/*
 * Runnable posted when load-more fires offline; it ends the fans list refresh state through the
 * listener's activity.
 */
package com.jallanex.ui.activity;

class FansLoadRetryRunnable implements Runnable {
    final FansLoadMoreListener listener;

    FansLoadRetryRunnable(FansLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.onRefreshComplete();
    }
}
