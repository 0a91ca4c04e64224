package com.brivezo.media;

/**
 * Runnable that calls recorder.start(), so start can be scheduled like the other tasks.
 */
class StartTask implements Runnable {

    final TimedSoundPlayer recorder;

    StartTask(TimedSoundPlayer r) {
        recorder = r;
    }

    @Override
    public void run() {
        recorder.start();
    }
}
