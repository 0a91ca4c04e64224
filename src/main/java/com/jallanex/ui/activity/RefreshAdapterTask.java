/*
 * Runnable that restarts feed playback through discoverHelper, making the same call PlayerListener
 * makes when playback ends.
 */
package com.jallanex.ui.activity;

class RefreshAdapterTask
    implements Runnable
{
    final DiscoverMomentsActivity activity;

    RefreshAdapterTask(DiscoverMomentsActivity activity)  {

        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.discoverHelper.restartPlayback(activity.dataList, activity.chatHelper, activity.headerFooterAdapter);
    }
}
