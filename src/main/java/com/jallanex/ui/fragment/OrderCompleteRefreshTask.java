/*
 * Runnable that stops the pull-to-refresh indicator on the owning fragment's list.
 */
package com.jallanex.ui.fragment;

class OrderCompleteRefreshTask implements Runnable {
    final OrderCompleteFragment owner;

    OrderCompleteRefreshTask(OrderCompleteFragment owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
