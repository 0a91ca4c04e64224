/*
 * Background task that waits 500 ms and then clears the activity's isRefreshing flag; an interrupt
 * skips the clear and leaves the flag set.
 */
package com.jallanex.ui.activity;

class DiscoverHideInputTask implements Runnable {

    final DiscoverTouchListener listener;

    DiscoverHideInputTask(DiscoverTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            listener.activity.isRefreshing = false;
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
