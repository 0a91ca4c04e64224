/*
 * Drives the GrabOrderAdapter countdown: while running, it advances a nonzero currentTime, reposts
 * itself after 1000 ms and redraws every row.
 */
package com.jallanex.adapter;

class CountdownTicker implements Runnable {
    final GrabOrderAdapter owner;

    CountdownTicker(GrabOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.running) {
            owner.started = true;
            if (owner.currentTime!=0){
                owner.currentTime++;
            }
            owner.handler.postDelayed(owner.tickTask, 1000L);
            owner.notifyDataSetChanged();
        }
    }
}
