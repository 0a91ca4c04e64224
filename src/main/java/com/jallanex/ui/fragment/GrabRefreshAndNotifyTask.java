/*
 * Runnable that ends the scroll view's pull-to-refresh and then tells the grab adapter to redraw
 * its rows.
 */
package com.jallanex.ui.fragment;

class GrabRefreshAndNotifyTask implements Runnable {
    final GrabOrderFragment owner;
    GrabRefreshAndNotifyTask(GrabOrderFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.scrollView.onRefreshComplete();
        owner.orderAdapter.notifyDataSetChanged();
    }
}
