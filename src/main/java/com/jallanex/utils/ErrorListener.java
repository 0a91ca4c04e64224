/*
 * Reports a MediaPlayer error to the player's listener as unsuccessful playback and gives up audio
 * focus.
 */
package com.jallanex.utils;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
  final AudioPlayer player;

  ErrorListener(AudioPlayer player) {
    this.player = player;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    if (player.listener != null) {
      player.listener.onPlaybackEnded(mp, false);
    }
    player.abandonFocus();
    // Returning false tells MediaPlayer the error was not handled, so it then calls the
    // OnCompletionListener if one is set.
    return false;
  }
}
