/*
 * Play-button click listener that calls the activity's playVideo, skipping the call while the
 * video view is null.
 */
package com.jallanex.ui.activity;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final DiscoverMomentsVideoActivity activity;

    VideoPlayClickListener(DiscoverMomentsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView != null) {
            activity.playVideo();
        }
    }
}
