/*
 * Runnable that shows the loading dialog, starts the fans list refreshing and writes a debug log
 * line.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.LogUtils;

class FansShowRunnable implements Runnable {
    final FansActivity activity;

    FansShowRunnable(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.show();
        activity.listView.setRefreshing();
        LogUtils.debug("---------专家--3------------");
    }
}
