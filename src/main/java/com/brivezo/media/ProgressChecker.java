package com.brivezo.media;

class ProgressChecker implements Runnable {

    final TimedSoundPlayer recorder;

    ProgressChecker(TimedSoundPlayer r) {
        recorder = r;
    }

    @Override
    public void run() {
        // With no player yet, 1000 / 60 is integer division (16), so play() runs once ticks
        // reaches 16.
        if (recorder.player == null) {
            if (recorder.ticks < 1000 / 60) {
            } else {
                try {
                    recorder.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            int d = recorder.player.getDuration() - recorder.player.getCurrentPosition();
            // Remaining time is duration minus position, in milliseconds.
            if (d <= 1000) { // stop within the last second of playback
                recorder.stop();
            }
        }
    }
}
