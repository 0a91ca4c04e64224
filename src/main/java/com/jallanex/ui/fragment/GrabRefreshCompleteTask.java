package com.jallanex.ui.fragment;

/**
 * Runnable that only ends the pull-to-refresh on GrabOrderFragment's scroll view, without touching
 * the adapter.
 */
class GrabRefreshCompleteTask implements Runnable {
    final GrabOrderFragment owner;
    GrabRefreshCompleteTask(GrabOrderFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.scrollView.onRefreshComplete();
    }
}
