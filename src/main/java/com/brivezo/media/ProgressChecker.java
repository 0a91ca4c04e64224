/*
 * Periodic check on a TimedSoundPlayer: with no MediaPlayer yet it starts playback once ticks is
 * high enough, and otherwise it stops playback near the end.
 */
package com.brivezo.media;

class ProgressChecker implements Runnable {

    final TimedSoundPlayer player;

    ProgressChecker(TimedSoundPlayer r) {
        player = r;
    }

    @Override
    public void run() {
        if (player.mediaPlayer == null) {
            // 1000 / 60 is integer division and gives 16, so play() is called only once ticks
            // reaches 16.
            if (player.ticks < 1000 / 60) {
            } else {
                try {
                    player.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            int d = player.mediaPlayer.getDuration() - player.mediaPlayer.getCurrentPosition();
            if (d <= 1000) { // stop within the last second of playback
                player.stop();
            }
        }
    }
}
