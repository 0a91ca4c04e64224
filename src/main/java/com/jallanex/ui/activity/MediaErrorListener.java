/*
 * On a playback error, shows the error view and hides the center, cover, black, play-icon and
 * progress views. It then releases the player and makes the error view clickable so the user can
 * retry.
 */
package com.jallanex.ui.activity;

import android.view.View;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

class MediaErrorListener implements IjkVideoView.OnMediaErrorListener {
    final DiscoverMomentsVideoActivity activity;

    MediaErrorListener(DiscoverMomentsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaError() {
        activity.errorView.setVisibility(View.VISIBLE);
        activity.centerLayout.setVisibility(View.GONE);
        activity.coverView.setVisibility(View.GONE);
        activity.blackView.setVisibility(View.GONE);
        activity.playIconView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.releasePlayer();

        //重试监听
        activity.errorView.setOnClickListener(new MediaRetryClickListener(this));
    }
}
