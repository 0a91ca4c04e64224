package com.jallanex.ui.fragment;

/**
 * Runnable that ends the pull-to-refresh of TimeoutOrderFragment's list, for posting to the view's
 * queue.
 */
class TimeoutRefreshCompleteTask implements Runnable {
    final TimeoutOrderFragment owner;
    
    TimeoutRefreshCompleteTask(TimeoutOrderFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
