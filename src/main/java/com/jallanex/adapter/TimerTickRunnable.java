/*
 * Runs one countdown tick for OrderAwaitedAdapter. While timerRunning is set, it marks that a tick
 * has run, reposts itself one second later and rebinds the list.
 */
package com.jallanex.adapter;

class TimerTickRunnable implements Runnable {
    final OrderAwaitedAdapter adapter;

    TimerTickRunnable(OrderAwaitedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.timerRunning) {
            adapter.timerTicked = true;
            adapter.handler.postDelayed(this, 1000);
            adapter.notifyDataSetChanged();
        }
    }
}
