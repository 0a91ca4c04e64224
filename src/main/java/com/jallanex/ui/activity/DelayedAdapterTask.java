package com.jallanex.ui.activity;

/**
 * Runs one second after playback starts and warns when the media volume is low.
 */
class DelayedAdapterTask
    implements Runnable
{
    final PlayerListener playerListener;

    DelayedAdapterTask(PlayerListener playerListener)
    {
        this.playerListener = playerListener;

    }

    @Override
    public void run()
    {
        playerListener.activity.discoverHelper.checkVolume();
    }
}
