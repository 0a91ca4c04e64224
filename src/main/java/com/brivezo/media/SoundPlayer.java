/*
 * Wraps one TimedSoundPlayer per instance: it forwards playSound with two fixed numbers and pauses
 * or resumes through that player's MediaPlayer.
 */
package com.brivezo.media;

import android.content.Context;

public class SoundPlayer {

	private TimedSoundPlayer player;

	public SoundPlayer(Context mContext) {
		if (player != null) {
			player.interrupt();
		}
		player = new TimedSoundPlayer(mContext);
	}

	public void pause() {
		// Pauses only when the MediaPlayer reports it is playing.
		boolean playing = player.getMediaPlayer().isPlaying();
		if (playing) {
			player.getMediaPlayer().pause();
		}
	}

	public void playSound(String filePath) {
		player.play(filePath, 5208, 216);
	}

	public void resume() {
		player.getMediaPlayer().start();
	}

}
