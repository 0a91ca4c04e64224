/*
 * Timer task that sets the static HomeActivity.isExitPending flag back to false when it fires.
 */
package com.jallanex.ui.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final HomeActivity activity;

    ResetFlagTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.isExitPending = false;
    }
}
