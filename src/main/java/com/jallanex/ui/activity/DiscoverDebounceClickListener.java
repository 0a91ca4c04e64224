/*
 * Click listener that turns two clicks within 350 ms into a scroll to top. The first click clears
 * clickable and starts a timer thread. A second click before that thread restores the flag scrolls
 * the list up and sets the flag again.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

class DiscoverDebounceClickListener implements View.OnClickListener {

    private final static int DELAY_MS = 350;

    final DiscoverMomentsActivity activity;
    boolean clickable;

    @SuppressLint("HandlerLeak")
    Handler handler = new DiscoverDebounceHandler(this);

    DiscoverDebounceClickListener(DiscoverMomentsActivity activity) {
        this.activity = activity;
        clickable = true;
    }

    @Override
    public void onClick(View view) {
        if (clickable) {
            clickable = false;
            Thread timer = new DiscoverDebounceThread(this, view);
            timer.start();
        } else {
            clickable = true;
            activity.scrollToTop();
        }
    }

}
