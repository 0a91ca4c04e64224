package com.jallanex.ui.activity;

import android.os.Message;

import com.brivezo.media.FocusListener;

class AppraisalPlaybackCompleteListener implements FocusListener {

    final AppraisalActivity activity;

    AppraisalPlaybackCompleteListener(AppraisalActivity activity) {
        this.activity = activity;
    }

    /**
     * Any audio focus change stops running playback and shows the recorded length again.
     */
    @Override
    public void onFocusChanged(int focusChange) {
        if (activity.audioPlayer != null && activity.audioPlayer.playing) {
            activity.audioPlayer.reset();
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = activity.recordSeconds;
            activity.uiHandler.sendMessage(msg);
        }
        // The hint and playState 2 are reset even when nothing was playing.
        activity.audioHintText.setText("点击播放");
        activity.playState = 2;
    }
}
