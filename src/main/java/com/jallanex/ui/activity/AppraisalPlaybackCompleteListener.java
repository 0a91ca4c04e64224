package com.jallanex.ui.activity;

import android.os.Message;

import com.brivezo.media.FocusListener;

class AppraisalPlaybackCompleteListener implements FocusListener {

    final AppraisalActivity activity;

    AppraisalPlaybackCompleteListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    /**
     * An audio focus change stops running playback, shows the recorded length again and makes the
     * take playable; without playback nothing changes.
     */
    @Override
    public void onFocusChanged(int focusChange) {
        if (activity.audioPlayer != null && activity.audioPlayer.playing) {
            activity.audioPlayer.reset();
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = activity.recordSeconds;
            activity.uiHandler.sendMessage(msg);
            activity.audioHintText.setText("点击播放");
            activity.playState = 2;
        }
    }
}
