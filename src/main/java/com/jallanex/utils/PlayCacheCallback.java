/*
 * Drives the download-then-play path of AudioPlayer.downloadAndPlay. When caching starts it tells
 * the listener that playback ended. On success it plays the finished file, and on failure it
 * passes the URI string to onPlaybackInfo.
 */
package com.jallanex.utils;

import android.net.Uri;
import android.util.Log;

class PlayCacheCallback implements VideoCacheUtils.CacheCallback {
  final AudioPlayer player;
  final String dirPath;
  final Uri uri;

  PlayCacheCallback(AudioPlayer player, String dirPath, Uri uri) {
    this.player = player;
    this.dirPath = dirPath;
    this.uri = uri;
  }

  @Override
  public void onCacheStart() {
    if (player.listener != null) {
      player.listener.onPlaybackEnded(player.mediaPlayer, false);
    }
  }

  @Override
  public void onCacheSuccess() {
    // The path is rebuilt from dirPath, a slash and the MD5 hex of the URI string, not taken from
    // the cache itself.
    String destPath = dirPath + "/" + Md5Utils.md5HexOfString(uri.toString());
    Log.e("TAG", "先下载 在播放 : " + destPath);
    player.playFile2(destPath);
  }

  @Override
  public void onCacheFailure() {
    if (player.listener != null) {
      player.listener.onPlaybackInfo(uri.toString());
    }
  }
}
