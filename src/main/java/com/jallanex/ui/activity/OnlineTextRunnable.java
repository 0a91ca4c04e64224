/*
 * Sets the online status label to the online order-taking text; OnlineStatusCallback posts it when
 * is_order is "1".
 */
package com.jallanex.ui.activity;

class OnlineTextRunnable implements Runnable {
    final OnlineStatusCallback parent;

    OnlineTextRunnable(OnlineStatusCallback outer) {
        parent = outer;
    }

    @Override
    public void run() {
        this.parent.activity.onlineText.setText("在线正常接单");
    }
}
