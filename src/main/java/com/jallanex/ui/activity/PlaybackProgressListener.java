/*
 * FocusListener that stops all media playback in the feed through discoverHelper, passing it the
 * data list, chat helper and adapter, whichever position gained focus.
 */
package com.jallanex.ui.activity;

import com.brivezo.media.FocusListener;

class PlaybackProgressListener
    implements FocusListener
{
    final DiscoverMomentsActivity activity;

    PlaybackProgressListener(DiscoverMomentsActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onFocusChanged(int currentPostion)
    {
        activity.discoverHelper.stopAllPlayback(activity.dataList, activity.chatHelper, activity.headerFooterAdapter);
    }
}
