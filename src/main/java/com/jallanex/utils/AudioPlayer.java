/*
 * Extends Player with three ways to play audio: a local file prepared synchronously, a URI played
 * from the audio cache or downloaded first, and a URI streamed with asynchronous preparation whose
 * caching starts once it is prepared. Player state lives in inherited fields (mediaPlayer,
 * playing, paused, listener, context). The helper classes PreparedListener, ErrorListener and
 * PlayCacheCallback read and write these fields directly. playUri2 asks VideoCacheUtils for a
 * cached file and either plays it through playFile2 or calls downloadAndPlay, whose
 * PlayCacheCallback calls playFile2 after caching succeeds. When a prepare path throws, the flags
 * are cleared, focus is abandoned and the listener gets onPlaybackEnded with false.
 */
package com.jallanex.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.brivezo.media.LogUtil;
import com.brivezo.media.Player;

import java.io.File;

public class AudioPlayer extends Player {

  public AudioPlayer(Context context) {
    this(context, null);
  }

  public AudioPlayer(Context context, AudioMode audioMode) {
    super(context, audioMode);
  }

  //根据文件路径播放，不检测文件是否存在，存在与否由调用保证
  public void playFile2(final String filePath) {
    try {
      // An empty path returns before reset, with no listener callback at all.
      if (StringUtils.isEmpty(filePath)) return;

      reset();
      if (playing) {
      } else if (paused) {
      }
      // The MediaPlayer is created on demand, only when none exists yet.
      if (mediaPlayer == null) {
        createMediaPlayer();
      }

      // Focus is requested before the data source is set, and prepare() blocks the calling thread
      // until the file is ready.
      requestFocus();
      mediaPlayer.setDataSource(filePath);
      mediaPlayer.prepare();
      mediaPlayer.start();
      // The flags are set only after start succeeds, so an exception earlier leaves them cleared
      // by the catch block.
      playing = true;
      paused = false;
      LogUtil.info("start play, filePath: " + filePath);

      if (listener != null) {
        listener.onPlaybackStarted(mediaPlayer, filePath);
      }

    } catch (Exception e) {
      e.printStackTrace();

      LogUtil.error("prepare() 71 failed. exception: " + e.getMessage());

      playing = false;
      paused = false;
      reset();
      abandonFocus();
      // The failing path goes to VideoCacheUtils.deleteFile before the listener is told that
      // playback ended unsuccessfully.
      VideoCacheUtils.deleteFile(filePath);
      if (listener != null) {
        listener.onPlaybackEnded(mediaPlayer, false);
      }
    }
  }

  public synchronized void downloadAndPlay(String dirPath, Uri uri) {
    // The callback keeps dirPath and uses it to rebuild the finished file's path, so dirPath must
    // match the caching directory; playUri2 passes CacheUtils.audioDir for both.
    VideoCacheUtils.startCaching(context, uri.toString(), CacheUtils.audioDir, new PlayCacheCallback(this, dirPath, uri));
  }

  public synchronized void playUri2(Uri uri) {
    //1.先看是否已下载完毕
    File file = VideoCacheUtils.getCachedFile(context, uri.toString(), CacheUtils.audioDir);
    // A null result and a missing file both mean the audio is not cached yet.
    if (file != null && file.exists()) {
      playFile2(file.getPath());
    } else {
      //2.否则异步下载
      downloadAndPlay(CacheUtils.audioDir, uri);
    }
  }

  /**
   * 检测音频文件是否已经下载完毕
   *
   * @param url
   */
  public synchronized static boolean isCached(Context context, String url) {
    // static synchronized locks the class object, not an instance, so this does not serialize with
    // the synchronized instance methods.
    File file = VideoCacheUtils.getCachedFile(context, url, CacheUtils.audioDir);
    return file != null && file.exists();
  }

  /**根据 URL 路径播放.
   *
   * @param uri
   * @deprecated
   */
  @Deprecated
  public synchronized void playUriWithListener(Uri uri, MediaPlayer.OnPreparedListener preparedListener) {
    startUriPlayback(uri, preparedListener);
  }

  @Override
  @Deprecated
  public synchronized void playUri(Uri uri) {
    // The prepared listener starts playback and caching, and the error listener reports failures
    // to the player's listener.
    PreparedListener preparedListener = new PreparedListener(this, uri);
    ErrorListener errorListener = new ErrorListener(this);
    playUriWithCallbacks(uri, preparedListener, errorListener);
  }

  /**
   * 根据 URL 路径异步准备并播放.
   *
   * @param uri
   * @deprecated
   */
  @Deprecated
  public synchronized void playUriWithCallbacks(Uri uri, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnErrorListener errorListener) {
    // A null URI returns without any callback.
    if (uri == null) return;

    reset();
    if (playing) {
    } else if (paused) {

    }
    try {
      requestFocus();
      if (mediaPlayer == null) {
        createMediaPlayer();
      }

      mediaPlayer.setDataSource(context, uri);
      // prepareAsync returns at once, and the listeners are attached right after it. playing
      // becomes true only in PreparedListener, so it stays false while preparing.
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(preparedListener);
      mediaPlayer.setOnErrorListener(errorListener);
      paused = false;
      LogUtil.info("start play, Uri: " + uri.toString());
    } catch (Exception e) {
      e.printStackTrace();

      LogUtil.error("prepare() 166 failed. exception: " + e.getMessage());

      LogUtil.info("start play, Uri: " + uri.toString());
      playing = false;
      paused = false;
      reset();
      abandonFocus();
      // Here the URI string, not a local path, is passed to deleteFile.
      VideoCacheUtils.deleteFile(uri.toString());
      if (listener != null) {
        listener.onPlaybackEnded(mediaPlayer, false);
      }
    }
  }

  public boolean hasEnoughStorage() {
    return VideoCacheUtils.isProxyRunning();
  }

  public static void deleteCache(String key) {
    VideoCacheUtils.cancelCaching(key);
  }
}
