/*
 * Posted when a load-more is dropped for lack of network; it redraws the message list adapter and
 * ends the list's refresh state.
 */
package com.jallanex.ui.activity;

class EmptyLoadCompleteRunnable implements Runnable {
    final MessageListLoadListener listener;

    EmptyLoadCompleteRunnable(final MessageListLoadListener s) {
        this.listener = s;
    }

    @Override
    public void run() {
        this.listener.activity.adapter.notifyDataSetChanged();
        this.listener.activity.listView.onRefreshComplete();
    }
}
