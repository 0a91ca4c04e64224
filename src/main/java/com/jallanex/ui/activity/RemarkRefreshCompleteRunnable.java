/*
 * Ends the remark list's pull-to-refresh indicator when run, by calling onRefreshComplete on the
 * activity's list view.
 */
package com.jallanex.ui.activity;

class RemarkRefreshCompleteRunnable implements Runnable {
    final RemarkListActivity activity ;

    RemarkRefreshCompleteRunnable(RemarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
