package com.jallanex.ui.activity;

class RefreshCompleteRunnable2 implements Runnable {
    final RemarkListActivity activity ;

    RefreshCompleteRunnable2(RemarkListActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops only the pull-to-refresh indicator. The loading dialog is left as it is.
     */
    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}
