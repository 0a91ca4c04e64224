/*
 * When run, ends pull-to-refresh on the list view reached through the chain owner.owner.owner.
 */
package com.jallanex.ui.fragment;

class AwaitedDetailRefreshTask implements Runnable {
    final AwaitedDetailCallback owner;
    AwaitedDetailRefreshTask(AwaitedDetailCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {

        owner.owner.owner.listView.onRefreshComplete();
    }
}
