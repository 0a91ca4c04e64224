/*
 * Calls onRefreshComplete on ServiceSetupActivity's list, which stops the refresh indicator when
 * this posted task runs.
 */
package com.jallanex.ui.activity;

class ServiceSetupDoneRunnable implements Runnable {
    final ServiceSetupActivity activity;

    ServiceSetupDoneRunnable(ServiceSetupActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        this.activity.listView.onRefreshComplete();
    }
}
