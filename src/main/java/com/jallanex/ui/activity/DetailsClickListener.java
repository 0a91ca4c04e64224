/*
 * Hands every click to the activity's sendReply, whatever view was clicked.
 */
package com.jallanex.ui.activity;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final ObjectDetailsAudioActivity activity;

    DetailsClickListener(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void onClick(View v) {
        activity.sendReply();
    }
}
