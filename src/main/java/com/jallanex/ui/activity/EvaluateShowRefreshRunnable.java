/*
 * Runnable that shows the loading dialog and puts the evaluate list into its refreshing state, as
 * at the start of a load.
 */
package com.jallanex.ui.activity;

class EvaluateShowRefreshRunnable implements Runnable {
    final EvaluateListActivity activity;

    EvaluateShowRefreshRunnable(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.show();
        activity.listView.setRefreshing(true);
    }
}
