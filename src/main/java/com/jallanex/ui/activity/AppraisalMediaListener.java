/*
 * Playback listener that acts only when playback ends; start and info events are ignored.
 */
package com.jallanex.ui.activity;

import android.media.MediaPlayer;
import android.os.Message;

import com.brivezo.media.PlaybackListener;

class AppraisalMediaListener implements PlaybackListener {

    final AppraisalActivity activity;

    AppraisalMediaListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStarted(MediaPlayer mp, String url) {

    }

    @Override
    public void onPlaybackEnded(MediaPlayer mp, boolean byUser) {
        // Only when byUser is true does it send code 3 with recordSeconds to redraw the recorded
        // state, restore the play hint and set playState to 2.
        if (byUser) {
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = activity.recordSeconds;
            activity.uiHandler.sendMessage(msg);
            activity.audioHintText.setText("点击播放");
            activity.playState = 2;
        }
    }

    @Override
    public void onPlaybackInfo(String msg) {

    }

}
