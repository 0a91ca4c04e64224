/*
 * Shows the remark list's loading dialog and puts its list view into the refreshing state when
 * run.
 */
package com.jallanex.ui.activity;

class RemarkShowLoadingRunnable implements Runnable {
    final RemarkListActivity activity;

    RemarkShowLoadingRunnable(RemarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.show();
        activity.listView.setRefreshing(true);
    }
}
