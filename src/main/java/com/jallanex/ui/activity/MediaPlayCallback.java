/*
 * Listens to audio playback on the product detail screen and keeps the play state in the
 * activity's stateCache for treasuryBean. When playback ends, the bean's playback is reset. An
 * info message goes to handleBeanLoadFailure. When playback starts, the audio is marked as playing
 * and not complete, and the audio is preloaded.
 */
package com.jallanex.ui.activity;

import android.media.MediaPlayer;
import android.os.Handler;

import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.brivezo.media.PlaybackListener;

class MediaPlayCallback implements PlaybackListener {
    final DiscoverMomentsProductActivity activity;

    MediaPlayCallback(final DiscoverMomentsProductActivity activitY) {
        this.activity = activitY;
    }

    @Override
    public void onPlaybackEnded(MediaPlayer mp, boolean isFinish) {
        LogUtils.logError("onCompletePlay" + isFinish);
        // When isFinish is false a toast is shown. The playback state is reset in both cases.
        if (!isFinish) {
            ToastUtils.show(this.activity.context, "播放失败,请稍后再试");
        }
        this.activity.stateCache.resetBeanPlayback(this.activity.treasuryBean, this.activity.mediaManager);
        this.activity.expertResultList.setDatas(this.activity.treasuryBean.getVerifyresult());
    }

    @Override
    public void onPlaybackInfo(String info) {
        // Info is ignored when it is empty or no treasuryBean is loaded, and the list is not
        // redrawn then.
        if (this.activity.treasuryBean != null && !StringUtils.isEmpty(info)) {
            this.activity.stateCache.handleBeanLoadFailure(info, this.activity.treasuryBean);
            this.activity.expertResultList.setDatas(this.activity.treasuryBean.getVerifyresult());
        }
    }

    @Override
    public void onPlaybackStarted(MediaPlayer mp, String audioPath) {
        LogUtils.logError("IOP", "onStartPlay " + audioPath);
        // Play state and status are set before the media manager is bound, and the media volume
        // is checked 1000 ms later. Each callback ends by resetting the expert result list from
        // getVerifyresult so it reflects the cache.
        this.activity.stateCache.toggleBeanPlayState(this.activity.treasuryBean, true, audioPath);
        this.activity.stateCache.toggleBeanCompleteState(this.activity.treasuryBean, false, audioPath);
        this.activity.stateCache.preloadBeanAudio(this.activity.treasuryBean, this.activity.mediaManager);
        new Handler().postDelayed(new PlayStartDelayRunnable(this), 1000);
        this.activity.expertResultList.setDatas(this.activity.treasuryBean.getVerifyresult());
    }
}
