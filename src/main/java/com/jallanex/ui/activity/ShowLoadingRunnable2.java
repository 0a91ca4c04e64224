package com.jallanex.ui.activity;

class ShowLoadingRunnable2 implements Runnable {
    final RemarkListActivity activity;

    ShowLoadingRunnable2(RemarkListActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows both the loading dialog and the list's refreshing indicator.
     */
    @Override
    public void run() {
        activity.loadingDialog.show();
        activity.listView.setRefreshing(true);
    }
}
