package com.brivezo.media;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Keeps the input stream open while the player reads it, and closes it once playback completes.
 */
class StreamCloseListener implements MediaPlayer.OnCompletionListener {

    final TimedSoundPlayer recorder;
    final FileInputStream stream;

    StreamCloseListener(TimedSoundPlayer r, FileInputStream i) {
        recorder = r;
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
