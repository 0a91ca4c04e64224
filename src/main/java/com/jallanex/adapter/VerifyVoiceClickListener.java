/*
 * Toggles playback of an expert's voice verification clip from its list row, using the adapter's
 * shared media player and the play and complete flags on the bean's verify_detail. A row flagged
 * playing or complete is stopped. An idle row stops any other voice, checks the volume, flags
 * itself complete and plays its clip from AppConfig.MP3_HOST.
 */
package com.jallanex.adapter;

import android.net.Uri;
import android.view.View;

import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.utils.AppConfig;

class VerifyVoiceClickListener implements View.OnClickListener {
    final AntiquesExpertCommentAdapter adapter;
    final OrderVerifyResultBean bean;

    VerifyVoiceClickListener(AntiquesExpertCommentAdapter adapter, OrderVerifyResultBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        String url = bean.getVerify_detail().getUrl();
        if (bean.getVerify_detail().isPlay()) {
            // When the player is idle, only stopAllVoice runs and this row's flags are left
            // unchanged.
            if (adapter.mediaPlayer.isPlaying()) {
                adapter.mediaPlayer.reset();
                adapter.updatePlayState(false, url);
                adapter.updateCompleteState(false, url);
                adapter.stopAllVoice();
            } else {
                adapter.stopAllVoice();
            }
        } else {
            if (bean.getVerify_detail().isComplete()) {
                if (adapter.mediaPlayer.isPlaying()) {
                    adapter.mediaPlayer.reset();
                }
                adapter.updatePlayState(false, url);
                adapter.updateCompleteState(false, url);
                adapter.stopAllVoice();
            } else {
                //播放语音
                if (adapter.mediaPlayer.isPlaying()) {
                    adapter.mediaPlayer.reset();
                }
                adapter.updatePlayState(false, url);
                adapter.stopAllVoice();
                adapter.checkVolume();
                adapter.updateCompleteState(true, url);
                // The stored url is a path relative to MP3_HOST.
                adapter.mediaPlayer.playUri2(Uri.parse((AppConfig.MP3_HOST + bean.getVerify_detail().getUrl())));
            }
        }
        // Rebinds every row so the flags changed above show.
        adapter.notifyDataSetChanged();
    }
}
