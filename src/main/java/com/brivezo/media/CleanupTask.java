package com.brivezo.media;

class CleanupTask implements Runnable {

    final TimedSoundPlayer recorder;

    CleanupTask(TimedSoundPlayer r) {
        recorder = r;
    }

    /**
     * The recorder is stopped before its file is deleted; the result of delete() is ignored.
     */
    @Override
    public void run() {
        recorder.stop();
        recorder.file.delete();
    }
}
