/*
 * Runnable that ends the pull-to-refresh animation on AwaitedOrderFragment's list, for posting to
 * the view's queue.
 */
package com.jallanex.ui.fragment;

class AwaitedRefreshCompleteTask implements Runnable {
    final AwaitedOrderFragment owner;
    AwaitedRefreshCompleteTask(AwaitedOrderFragment view) {
        this.owner = view;
    }
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
