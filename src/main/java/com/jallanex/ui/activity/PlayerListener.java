/*
 * Connects media player events to the feed. On start it marks the item for url as playing and not
 * complete, preloads audio, redraws, and schedules a volume check one second later. On end it
 * shows a toast if playback failed and then restarts playback. Info events carrying a url go to
 * handleLoadFailure. All state changes pass through discoverHelper on activity.dataList and are
 * shown through headerFooterAdapter.
 */
package com.jallanex.ui.activity;

import android.media.MediaPlayer;
import android.os.Handler;

import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.brivezo.media.PlaybackListener;

class PlayerListener
    implements PlaybackListener
{
    final DiscoverMomentsActivity activity;

    PlayerListener(DiscoverMomentsActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onPlaybackStarted(MediaPlayer mediaPlayer, String url)
    {
        LogUtils.e("IOP", "onStartPlay " + url);
        // Both the playing and complete flags are located by url within dataList.
        activity.discoverHelper.togglePlayState(activity.dataList, true, url);
        activity.discoverHelper.toggleCompleteState(activity.dataList, false, url);
        activity.discoverHelper.preloadAudio(activity.dataList, activity.chatHelper);
        // After the redraw, the media volume is checked once, 1000 ms later.
        activity.headerFooterAdapter.refresh();
        (new Handler()).postDelayed(new DelayedAdapterTask(this), 1000L);
    }

    @Override
    public void onPlaybackEnded(MediaPlayer mp, boolean success)
    {
        LogUtils.e((new StringBuilder()).append("onCompletePlay").append(success).toString());
        // restartPlayback runs whether or not playback succeeded; only a failure adds the toast.
        if(!success)
            ToastUtils.show(activity.context, "播放失败,请稍后再试");
        activity.discoverHelper.restartPlayback(activity.dataList, activity.chatHelper, activity.headerFooterAdapter);
    }

    @Override
    public void onPlaybackInfo(String url)
    {
        // With an empty list or url there is no item to mark, so the event is dropped.
        if(!ListUtils.isEmpty(activity.dataList) && !StringUtils.isEmpty(url))
            activity.discoverHelper.handleLoadFailure(url, activity.dataList, activity.headerFooterAdapter);
    }
}
