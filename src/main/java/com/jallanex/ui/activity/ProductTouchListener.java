/*
 * Touch listener that reacts while the bottom input layout is visible: it marks the activity as
 * sending, hides the input box and starts a thread that clears the flag after 500 ms. Otherwise it
 * clears the flag at once.
 */
package com.jallanex.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ProductTouchListener implements View.OnTouchListener {
    final DiscoverMomentsProductActivity activity;

    ProductTouchListener(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.bottomLayout.getVisibility() == View.VISIBLE) {
            activity.isSending = true;
            new Thread(new ResetPressedRunnable(this)).start();
            activity.hideInputBox();
        } else {
            activity.isSending = false;
        }

        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
