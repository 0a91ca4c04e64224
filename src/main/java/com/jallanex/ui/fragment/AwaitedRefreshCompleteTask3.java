package com.jallanex.ui.fragment;

/**
 * Reaches the fragment through the detail and click callbacks to end its refresh.
 */
class AwaitedRefreshCompleteTask3 implements Runnable {
    final AwaitedDetailCallback owner;
    AwaitedRefreshCompleteTask3(AwaitedDetailCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {

        owner.owner.owner.listView.onRefreshComplete();
    }
}
