package com.brivezo.media;

/**
 * Runnable that calls player.start(), so start can be scheduled like the other tasks.
 */
class StartTask implements Runnable {

    final TimedSoundPlayer player;

    StartTask(TimedSoundPlayer r) {
        player = r;
    }

    @Override
    public void run() {
        player.start();
    }
}
