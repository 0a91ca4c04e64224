package com.jallanex.ui.activity;

class RemarkLoadRefreshTask implements Runnable {
    final RemarkLoadListener listener;

    RemarkLoadRefreshTask(RemarkLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as RemarkRefreshCompleteRunnable, but reaches the activity through the listener.
     */
    @Override
    public void run() {
        listener.activity.listView.onRefreshComplete();
    }

}
