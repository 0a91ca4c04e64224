/*
 * SearchLoadMoreListener posts this when the keyword is empty. It closes the loading dialog and
 * ends the list's refresh, so no load is left hanging.
 */
package com.jallanex.ui.activity;

class SearchEmptyInputRunnable implements Runnable {
    final SearchLoadMoreListener parent;

    SearchEmptyInputRunnable(SearchLoadMoreListener outer) {
        parent = outer;
    }

    @Override
    public void run() {
        this.parent.activity.loadingDialog.dismiss();
        this.parent.activity.listView.onRefreshComplete();
    }
}
