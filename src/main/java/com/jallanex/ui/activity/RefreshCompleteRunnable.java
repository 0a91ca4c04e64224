/*
 * Runnable that only ends the message list's refresh state, without notifying the adapter.
 */
package com.jallanex.ui.activity;

class RefreshCompleteRunnable implements Runnable {
    final DiscoverMomentsMessageListActivity activity;

    RefreshCompleteRunnable(final DiscoverMomentsMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.listView.onRefreshComplete();
    }
}
