package com.jallanex.ui.fragment;

/**
 * Ends the refresh indicator of the listener's owning awaited fragment.
 */
class AwaitedRefreshCompleteTask2 implements Runnable {
    final AwaitedLoadListener owner;
    AwaitedRefreshCompleteTask2(AwaitedLoadListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.listView.onRefreshComplete();
    }
}
