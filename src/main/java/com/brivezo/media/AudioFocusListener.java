/*
 * Reacts to audio focus changes for the Player that registers it when it requests focus. It acts
 * in two situations: a permanent loss while the player's playing flag is set, and a gain or
 * transient loss while the player is not playing but is flagged pausedByFocus. In both, it clears
 * the flag, passes the change code to the player's FocusListener and then resets the player, which
 * releases its MediaPlayer and gives up focus. Any other change is only logged.
 */
package com.brivezo.media;

import android.media.AudioManager;
import android.util.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final Player player;

	AudioFocusListener(Player player) {
		this.player = player;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		LogUtil.info("----------- ." + focusChange);
		switch (focusChange) {
			// Gaining focus leaves running playback alone; a player flagged pausedByFocus is reset.
			case AudioManager.AUDIOFOCUS_GAIN: // 派到焦點

				Log.e("OOP", "AUDIOFOCUS_GAIN");
				// 当前未在播放.
				if (!player.isPlaying() && player.pausedByFocus) {
					player.pausedByFocus = false;
					if (player.focusListener != null) {
						player.focusListener.onFocusChanged(focusChange);
					}
					// The FocusListener is told before reset runs, so at that moment it still sees
					// the player's old MediaPlayer.
					player.reset();
				}
				break;
			// 长时间失去焦点. 释放mediaplayer
			case AudioManager.AUDIOFOCUS_LOSS:
				Log.e("OOP", "AUDIOFOCUS_LOSS");
				// This case tests the playing field directly, which is the same value isPlaying
				// returns.
				if (player.playing) {
					player.pausedByFocus = false;
					// 总线长时间失去焦点.销毁播放器.
					if (player.focusListener != null) {
						player.focusListener.onFocusChanged(focusChange);
					}
					player.reset();
				}
				break;
			// There is no break here. A transient loss logs its own tag and then runs the can-duck
			// branch below as well.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Log.e("OOP", "AUDIOFOCUS_LOSS_TRANSIENT");
				// 短暂失去焦点
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				Log.e("OOP", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				// 短暂失去焦点.未在播放且之前标记过时释放播放器
				if (!player.isPlaying() && player.pausedByFocus) {
					player.pausedByFocus = false;
					if (player.focusListener != null) {
						player.focusListener.onFocusChanged(focusChange);
					}
					player.reset();
				}
				break;

		}
	}
}
