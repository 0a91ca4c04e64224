package com.jallanex.ui.fragment;

/**
 * Ends the refresh indicator of the listener's owning timeout fragment.
 */
class TimeoutRefreshCompleteTask2 implements Runnable {
    final TimeoutLoadListener owner;
    TimeoutRefreshCompleteTask2(TimeoutLoadListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.listView.onRefreshComplete();
    }
}
