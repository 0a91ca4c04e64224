/*
 * Switches the video resolution: it saves the playback position, releases the player, takes the
 * chosen entry's URL, closes the popup and rebuilds the player. It then seeks back, updates the
 * controller label and resumes playback.
 */
package com.jallanex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ResolutionItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverMomentsVideoActivity activity;

    ResolutionItemClickListener(DiscoverMomentsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // resolutionIndex holds the playback position here. It must be read before releasePlayer
        // so seekTo can restore it after setupPlayer.
        activity.resolutionIndex = activity.videoView.getCurrentPosition();
        activity.releasePlayer();//释放当前资源
        activity.videoUrl = activity.resolutions.get(position).getUrl();
        activity.resolutionPopup.dismiss();
        activity.setupPlayer();
        activity.videoView.seekTo(activity.resolutionIndex);
        activity.mediaController.changeText(activity.resolutions.get(position).getResolution());
        activity.videoView.start();
        activity.toggleAspectRatio();
    }
}
