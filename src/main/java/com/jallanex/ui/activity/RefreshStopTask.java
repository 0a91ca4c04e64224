/*
 * Same effect as RefreshCompleteTask: when run it calls onRefreshComplete on
 * MoneyDetailListActivity's list view.
 */
package com.jallanex.ui.activity;

class RefreshStopTask implements Runnable {
    final MoneyDetailListActivity activity;

    RefreshStopTask(MoneyDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.listView.onRefreshComplete();
    }
}
