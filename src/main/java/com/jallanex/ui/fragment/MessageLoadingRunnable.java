/*
 * Runnable that puts MessageFragment into its loading state: it shows the loading dialog, sets the
 * list refreshing and writes a debug log line.
 */
package com.jallanex.ui.fragment;

import com.jallanex.utils.LogUtils;

class MessageLoadingRunnable implements Runnable{
    final MessageFragment  fragment;
    MessageLoadingRunnable(MessageFragment f){
        fragment = f;
    }
    @Override
    public void run() {
        fragment.loadingDialog.show();
        fragment.listView.setRefreshing();
        LogUtils.logError("---------专家--3------------");
    }
}
