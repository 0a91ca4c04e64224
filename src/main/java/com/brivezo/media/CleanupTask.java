package com.brivezo.media;

class CleanupTask implements Runnable {

    final TimedSoundPlayer player;

    CleanupTask(TimedSoundPlayer r) {
        player = r;
    }

    /**
     * The player is stopped before its file is deleted; the result of delete() is ignored.
     */
    @Override
    public void run() {
        player.stop();
        player.file.delete();
    }
}
