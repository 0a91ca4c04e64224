package com.brivezo.media;

/**
 * Runnable whose run does nothing; recorder is held but never read.
 */
class NoOpTask implements Runnable {

    final AudioRecorder2 recorder;

    NoOpTask(AudioRecorder2 r) {
        recorder = r;
    }

    @Override
    public void run() {

    }
}
