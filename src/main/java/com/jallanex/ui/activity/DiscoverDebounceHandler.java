/*
 * Handler that receives the debounce thread's timeout message; handleMessage takes no action on
 * it.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

class DiscoverDebounceHandler extends Handler {

    final DiscoverDebounceClickListener owner;

    DiscoverDebounceHandler(DiscoverDebounceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
