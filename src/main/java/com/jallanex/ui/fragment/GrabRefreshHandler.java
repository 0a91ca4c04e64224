package com.jallanex.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for GrabOrderFragment that answers every message, whatever its what value, by posting
 * GrabSetRefreshingTask to the scroll view.
 */
class GrabRefreshHandler extends Handler {
    final GrabOrderFragment owner;
    GrabRefreshHandler(GrabOrderFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.scrollView.post(new GrabSetRefreshingTask(this));
    }
}
