/*
 * SearchLoadMoreListener posts this when no network is available. It closes the loading dialog and
 * stops the list's refresh indicator, so the list does not stay in loading.
 */
package com.jallanex.ui.activity;

class SearchNoNetworkRunnable implements Runnable {
    final SearchLoadMoreListener parent;

    SearchNoNetworkRunnable(SearchLoadMoreListener outer) {
        parent = outer;
    }

    @Override
    public void run() {
        this.parent.activity.loadingDialog.dismiss();
        this.parent.activity.listView.onRefreshComplete();
    }
}
