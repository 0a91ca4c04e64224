/*
 * Prepared callback for Player's URI playback: it starts the player's current MediaPlayer and
 * marks it playing and not paused.
 */
package com.brivezo.media;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final Player player;

	PlayerPreparedListener(Player player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.mediaPlayer.start();
		player.playing = true;
		player.paused = false;
	}
}
