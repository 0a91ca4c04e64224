/*
 * When run, ends pull-to-refresh on the list view of the listener's owner.
 */
package com.jallanex.ui.fragment;

class AwaitedLoadRefreshTask implements Runnable {
    final AwaitedLoadListener owner;
    AwaitedLoadRefreshTask(AwaitedLoadListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.listView.onRefreshComplete();
    }
}
