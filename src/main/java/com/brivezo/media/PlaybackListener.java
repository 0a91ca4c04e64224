/*
 * Callbacks that Player and Mp3Player use to report the start and end of playback. The succeed
 * flag is false after errors and failed preparation.
 */
package com.brivezo.media;

import android.media.MediaPlayer;

public interface PlaybackListener {

    /**
     * 开始播放音乐
     */
    public void onPlaybackStarted(MediaPlayer player, String url);

    /**
     * 播放音乐结束(succeed参数代表播放是否成功)
     */
    public void onPlaybackEnded(MediaPlayer player, boolean succeed);

    /**
     * 播放音乐信息
     *
     * @param info 信息
     */
    void onPlaybackInfo(String info);
}
