/*
 * Sets the online status label to its offline text; OnlineStatusCallback posts this through the
 * label's View.post, so it runs on the UI thread.
 */
package com.jallanex.ui.activity;

class OfflineTextRunnable implements Runnable {
    final OnlineStatusCallback parent;

    OfflineTextRunnable(OnlineStatusCallback outer) {
        parent = outer;
    }

    @Override
    public void run() {
        this.parent.activity.onlineText.setText("离线关闭接单");
    }
}
