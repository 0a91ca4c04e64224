/*
 * Starts the short-video post by calling ShortVideoSendActivity.sendFeed on each click of the view
 * it is attached to.
 */
package com.jallanex.ui.activity;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final ShortVideoSendActivity activity;

    SendClickListener(ShortVideoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendFeed();
    }

}
