package com.brivezo.media;

/**
 * Runnable whose run does nothing; player is held but never read.
 */
class NoOpTask implements Runnable {

    final TimedSoundPlayer player;

    NoOpTask(TimedSoundPlayer r) {
        player = r;
    }

    @Override
    public void run() {

    }
}
