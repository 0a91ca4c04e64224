package com.jallanex.ui.activity;

class RefreshCompleteTask2 implements Runnable {
    final RemarkLoadListener listener;

    RefreshCompleteTask2(RemarkLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as RefreshCompleteRunnable2, but reaches the activity through the listener.
     */
    @Override
    public void run() {
        listener.activity.listView.onRefreshComplete();
    }

}
