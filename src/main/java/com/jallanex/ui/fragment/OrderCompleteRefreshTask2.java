package com.jallanex.ui.fragment;

/**
 * Ends the pull-to-refresh indicator of the listener's owning fragment.
 */
class OrderCompleteRefreshTask2 implements Runnable {
    final OrderCompleteLoadListener owner;
    OrderCompleteRefreshTask2(OrderCompleteLoadListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.listView.onRefreshComplete();
    }
}
