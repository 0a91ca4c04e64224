/*
 * When run, ends pull-to-refresh on the list view held by the listener's owner.
 */
package com.jallanex.ui.fragment;

class OrderCompleteLoadRefreshTask implements Runnable {
    final OrderCompleteLoadListener owner;
    OrderCompleteLoadRefreshTask(OrderCompleteLoadListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.listView.onRefreshComplete();
    }
}
