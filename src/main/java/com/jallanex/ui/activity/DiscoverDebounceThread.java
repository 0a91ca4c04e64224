/*
 * Timer thread for the click debounce. It sleeps 350 ms, and if the click flag is still cleared it
 * restores the flag and sends a message carrying the view to the listener's handler.
 */
package com.jallanex.ui.activity;

import android.os.Message;
import android.view.View;

class DiscoverDebounceThread extends Thread {

    final DiscoverDebounceClickListener debounceListener;

    final View view;

    DiscoverDebounceThread(DiscoverDebounceClickListener debounceListener, View view) {
        this.debounceListener = debounceListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // same delay as DiscoverDebounceClickListener.DELAY_MS
            Thread.sleep(350L);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the flag check still runs.
            e.printStackTrace();
        }

        // If a second click already restored the flag, the window closed with a scroll, so nothing
        // is sent.
        if (!debounceListener.clickable) {
            debounceListener.clickable = true;
            Message message = debounceListener.handler.obtainMessage();
            message.obj = view;
            debounceListener.handler.sendMessage(message);
        }
    }

}
