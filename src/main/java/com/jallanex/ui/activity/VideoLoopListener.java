/*
 * Restarts the activity's videoView each time playback completes, so the preview on
 * ShortVideoSendActivity plays in a loop.
 */
package com.jallanex.ui.activity;

import android.media.MediaPlayer;

class VideoLoopListener implements MediaPlayer.OnCompletionListener {

    final ShortVideoSendActivity activity;

    VideoLoopListener(ShortVideoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.start();
    }

}
