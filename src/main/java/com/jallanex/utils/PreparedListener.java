/*
 * Called once asynchronous preparation finishes. Starts the player's MediaPlayer, marks it
 * playing, notifies the listener with the URI string, then caches the same URI into the audio
 * directory with no callback.
 */
package com.jallanex.utils;

import android.media.MediaPlayer;
import android.net.Uri;

class PreparedListener implements MediaPlayer.OnPreparedListener {
  final AudioPlayer player;
  final Uri uri;

  PreparedListener(AudioPlayer player, Uri uri) {
    this.player = player;
    this.uri = uri;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    // Starts player.mediaPlayer, not the mp argument.
    player.mediaPlayer.start();
    player.playing = true;
    player.paused = false;
    if (player.listener != null) {
      player.listener.onPlaybackStarted(player.mediaPlayer, uri.toString());
    }

    VideoCacheUtils.startCaching(player.context, uri.toString(), CacheUtils.audioDir, null);
  }
}
