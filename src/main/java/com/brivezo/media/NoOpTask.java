package com.brivezo.media;

/**
 * Runnable whose run does nothing; recorder is held but never read.
 */
class NoOpTask implements Runnable {

    final TimedSoundPlayer recorder;

    NoOpTask(TimedSoundPlayer r) {
        recorder = r;
    }

    @Override
    public void run() {

    }
}
