package com.jallanex.ui.fragment;

import com.jallanex.utils.LogUtils;

/**
 * Runnable that shows TimeoutOrderFragment's loading dialog, starts the list's refreshing state
 * and logs a marker line each time it runs.
 */
class TimeoutShowRefreshTask implements Runnable {
    final TimeoutOrderFragment owner;
    TimeoutShowRefreshTask(TimeoutOrderFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.loadingDialog.show();
        owner.listView.setRefreshing(true);
        LogUtils.logError("---------专家--已关闭3------------");
    }
}
