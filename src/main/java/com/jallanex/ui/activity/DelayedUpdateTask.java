/*
 * Deferred step of VersionCheckCallback: when run, it asks the HomeActivity held by that callback
 * to show the update dialog for the given version bean.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.UtilsBean;

class DelayedUpdateTask implements Runnable {
    final VersionCheckCallback listener;
    final UtilsBean bean;

    DelayedUpdateTask(VersionCheckCallback listener, UtilsBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void run() {
        this.listener.activity.showUpdateDialog(this.listener.activity.context, this.bean);
    }
}
