package com.brivezo.media;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Closes the input stream once playback completes. load has closed it already once the player
 * held its descriptor; a second close does nothing.
 */
class StreamCloseListener implements MediaPlayer.OnCompletionListener {

    final TimedSoundPlayer player;
    final FileInputStream stream;

    StreamCloseListener(TimedSoundPlayer r, FileInputStream i) {
        player = r;
        stream = i;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
