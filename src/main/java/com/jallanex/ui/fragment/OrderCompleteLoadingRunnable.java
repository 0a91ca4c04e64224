/*
 * Runnable that puts OrderCompleteFragment into its loading state: it shows the loading dialog,
 * calls setRefreshing(true) on the list and writes a debug log line.
 */
package com.jallanex.ui.fragment;

import com.jallanex.utils.LogUtils;

/***进入刷新状态***/
class OrderCompleteLoadingRunnable implements Runnable{
    final OrderCompleteFragment fragment;
    OrderCompleteLoadingRunnable(OrderCompleteFragment f){
        fragment = f;
    }
    @Override
    public void run() {
        fragment.loadingDialog.show();
        fragment.listView.setRefreshing(true);
        LogUtils.logError("---------专家--已完成------------");
    }
}
