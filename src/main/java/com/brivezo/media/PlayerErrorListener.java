/*
 * MediaPlayer error callback that always returns false, so the platform treats each error as
 * unhandled and goes on to call the completion callback.
 */
package com.brivezo.media;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final TimedSoundPlayer player;

    PlayerErrorListener(TimedSoundPlayer r) {
        player = r;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
