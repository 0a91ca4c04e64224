package com.jallanex.ui.activity;

/**
 * Runs 1000 ms after playback starts and warns when the media volume is low.
 */
class PlayStartDelayRunnable implements Runnable {
    final MediaPlayCallback owner;

    PlayStartDelayRunnable(final MediaPlayCallback mediaPlayCallback) {
        this.owner = mediaPlayCallback;
    }

    @Override
    public void run() {
        this.owner.activity.stateCache.checkVolume();
    }
}
