/*
 * Runnable for the message list that ends the refresh state and then notifies the adapter, the
 * reverse order of EmptyLoadCompleteRunnable.
 */
package com.jallanex.ui.activity;

class RefreshAndNotifyRunnable implements Runnable {
    final DiscoverMomentsMessageListActivity activity;

    RefreshAndNotifyRunnable(final DiscoverMomentsMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.listView.onRefreshComplete();
        this.activity.adapter.notifyDataSetChanged();
    }
}
