/*
 * When run, it shows the progress dialog and then puts the message list into its refreshing state.
 */
package com.jallanex.ui.activity;

class ShowLoadingRunnable implements Runnable {
    final DiscoverMomentsMessageListActivity activity;

    ShowLoadingRunnable(final DiscoverMomentsMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.progressDialog.show();
        this.activity.listView.setRefreshing();
    }
}
