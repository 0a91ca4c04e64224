/*
 * Puts ServiceSetupActivity's list into the refreshing state when run, showing the pull-to-refresh
 * indicator as if the user had pulled.
 */
package com.jallanex.ui.activity;

class ServiceSetupRefreshRunnable implements Runnable {
    final ServiceSetupActivity activity;

    ServiceSetupRefreshRunnable(ServiceSetupActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        this.activity.listView.setRefreshing();
    }
}
