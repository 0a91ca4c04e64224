/*
 * Retries media playback on click by reaching the activity through the stored listener and calling
 * setupPlayer again.
 */
package com.jallanex.ui.activity;

import android.view.View;

class MediaRetryClickListener implements View.OnClickListener {
    final MediaErrorListener listener;

    MediaRetryClickListener(MediaErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.setupPlayer();
    }
}
