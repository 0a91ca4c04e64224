/*
 * Streams audio from a URL using an asynchronously prepared MediaPlayer, registering itself as
 * that player's error, completion, buffering and prepared listener. playUrl ends any current
 * source, sets the new one and calls prepareAsync; onPrepared then starts playback and fires the
 * PreparedCallback. Completion, error and stop each release the MediaPlayer and report
 * onPlaybackEnded, so a fresh player is built for the next URL. The paused and stopped flags are
 * kept separately because a released player has no state to query.
 */
package com.brivezo.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class Mp3Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	private MediaPlayer mediaPlayer;
	private PlaybackListener listener;
	private PreparedCallback preparedCallback;
	/**
	 * Set by pause and cleared by resume and by each new playUrl. It lets playUrl treat a paused
	 * source as still active.
	 */
	private boolean paused;
	/**
	 * True after stop, completion or error, and cleared once a new URL is set.
	 */
	private boolean stopped;

	public Mp3Player() {
		super();
		initPlayer();
	}

	private void initPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
	}

	/**
	 * 播放指定URL的音频
	 */
	public void playUrl(Context context, String playbackUrl) {
		// A null or blank URL is ignored without any callback.
		if (playbackUrl == null || playbackUrl.trim().length() == 0) return;
		// Stopping a playing or paused source first also reports onPlaybackEnded(true) for it.
		if (mediaPlayer != null && (mediaPlayer.isPlaying() || paused)) {
			stop();
		} else {
			// Uses release rather than stop here, so no onPlaybackEnded is reported when nothing
			// was playing.
			release();
		}
		try {
			// Both branches above leave mediaPlayer null, so a new one is always built here.
			if (mediaPlayer == null) {
				initPlayer();
			}
			// Fires before the source is set, so it also comes before any failure reported in the
			// catch below.
			if (listener != null) listener.onPlaybackStarted(mediaPlayer, playbackUrl);
			mediaPlayer.setDataSource(context, Uri.parse(playbackUrl));
			// Returns immediately; playback begins in onPrepared.
			mediaPlayer.prepareAsync();
			this.paused = false;
			this.stopped = false;
			LogUtil.info("start play, URL: " + playbackUrl);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("Library MP3Play 70  prepare() failed. exception: " + e.getMessage());
			if (listener != null) listener.onPlaybackEnded(mediaPlayer, false);
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		try {
			mediaPlayer.start();
		} catch (Exception e) {
			LogUtil.error("start() failed. exception: " + e.getMessage());
			if (listener != null) listener.onPlaybackEnded(mediaPlayer, false);
		}
		if (preparedCallback != null) preparedCallback.onReady();
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		// Only a playing source can be paused; otherwise paused stays unchanged.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			this.paused = true;
		}
	}

	/**
	 * 继续播放
	 */
	public void resume() {
		// start is called without a state check; from a state where start is not allowed,
		// MediaPlayer throws IllegalStateException, which is not caught here.
		if (mediaPlayer != null) {
			mediaPlayer.start();
			this.paused = false;
		}
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		// Releases first, so listeners receive null as the player in onPlaybackEnded and must
		// tolerate that.
		release();
		this.stopped = true;
		if (listener != null) listener.onPlaybackEnded(mediaPlayer, true);
	}

	/**
	 * 释放
	 */
	private void release() {
		if (mediaPlayer != null) {
			try {
				// stop throws IllegalStateException in states such as idle or preparing. That case
				// is only logged and release still runs.
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				LogUtil.info("stop() skipped in current state.");
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	public boolean isPaused() {
		return this.paused;
	}

	public boolean isStopped() {
		return this.stopped;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.info("onError.");
		release();
		this.stopped = true;
		if (listener != null) listener.onPlaybackEnded(mp, false);
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtil.info("onCompletion.");
		release();
		this.stopped = true;
		if (listener != null) listener.onPlaybackEnded(mp, true);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		LogUtil.info("buffer update ------ " + percent);
		if (percent == 100) {
			mp.setOnBufferingUpdateListener(null);
		}
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setPreparedCallback(PreparedCallback preparedCallback) {
		this.preparedCallback = preparedCallback;
	}

	/**
	 * 该callback调用时,说明已经播放,可以采取附加行为
	 */
	public interface PreparedCallback {
		public void onReady();
	}
}
