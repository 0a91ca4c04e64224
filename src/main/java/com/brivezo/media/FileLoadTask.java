package com.brivezo.media;

import java.io.IOException;

/**
 * Runnable that loads the player's file at path off the caller's thread.
 */
class FileLoadTask implements Runnable {

    final TimedSoundPlayer player;
    final String path;

    FileLoadTask(TimedSoundPlayer r, String p) {
        player = r;
        path = p;
    }

    @Override
    public void run() {
        // An IOException is only printed, so a failed load gives the caller no signal.
        try {
            player.load(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
