/*
 * Carries the update bean and its UpdateCheckCallback so that, when run after the delay, it shows
 * the update dialog on the callback's SetupActivity.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.UtilsBean;

class UpdateDelayRunnable implements Runnable {

    final UpdateCheckCallback owner;
    final UtilsBean bean;

    UpdateDelayRunnable(UpdateCheckCallback owner, UtilsBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        owner.activity.showUpdateDialog(owner.activity.context, bean);
    }

}
