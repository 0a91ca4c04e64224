/*
 * Ends the pull-to-refresh state of MoneyDetailListActivity's list view when run.
 */
package com.jallanex.ui.activity;

class RefreshCompleteTask implements Runnable {
    final MoneyDetailListActivity activity;

    RefreshCompleteTask(MoneyDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.listView.onRefreshComplete();
    }
}
