package com.jallanex.ui.activity;

import com.brivezo.media.ProgressListener;

class PlaybackProgressListener
    implements ProgressListener
{
    final DiscoverMomentsActivity activity;

    PlaybackProgressListener(DiscoverMomentsActivity activity)
    {
        this.activity = activity;

    }

    /**
     * Any focus change pauses playback for every list item, whatever currentPostion is.
     */
    @Override
    public void onFocusChanged(int currentPostion)
    {
        activity.discoverHelper.pauseAll(activity.dataList, activity.chatHelper, activity.headerFooterAdapter);
    }
}
