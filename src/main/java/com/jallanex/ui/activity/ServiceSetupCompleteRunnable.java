/*
 * Ends the pull-to-refresh state of ServiceSetupActivity's list when run, so a posted task can
 * clear the refresh indicator.
 */
package com.jallanex.ui.activity;

class ServiceSetupCompleteRunnable implements Runnable {
    final ServiceSetupActivity activity;

    ServiceSetupCompleteRunnable(ServiceSetupActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        this.activity.listView.onRefreshComplete();
    }
}
