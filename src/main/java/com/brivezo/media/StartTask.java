package com.brivezo.media;

/**
 * Runnable that calls recorder.start(), so start can be scheduled like the other tasks.
 */
class StartTask implements Runnable {

    final AudioRecorder2 recorder;

    StartTask(AudioRecorder2 r) {
        recorder = r;
    }

    @Override
    public void run() {
        recorder.start();
    }
}
