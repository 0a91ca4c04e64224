/*
 * When run, ends pull-to-refresh on the list view of the listener's owner.
 */
package com.jallanex.ui.fragment;

class TimeoutLoadRefreshTask implements Runnable {
    final TimeoutLoadListener owner;
    TimeoutLoadRefreshTask(TimeoutLoadListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.listView.onRefreshComplete();
    }
}
