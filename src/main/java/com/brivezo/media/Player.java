/*
 * Plays local files synchronously and URIs asynchronously on one MediaPlayer while holding
 * transient audio focus. Each play call first resets, which releases the old MediaPlayer and
 * abandons focus. It then requests focus and builds a new MediaPlayer, starting it directly for
 * files or through PlayerPreparedListener for URIs. The public playing and paused flags mirror
 * playback and are shared with PlayerPreparedListener and AudioFocusListener, which set or read
 * them from callbacks. Completion, errors and failed starts all end in reset and an
 * onPlaybackEnded report.
 */
package com.brivezo.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

public class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	/**
	 * The only mode, ModeInCall, makes requestFocus turn off the speakerphone and set
	 * MODE_IN_CALL. A null mode leaves the audio mode untouched.
	 */
	public static enum AudioMode {ModeInCall}
	public Context context;
	public MediaPlayer mediaPlayer;
	public boolean playing;
	public boolean paused;
	public PlaybackListener listener;
	public AudioMode audioMode;
	public AudioManager audioManager;

	/**
	 * Read and cleared by AudioFocusListener on a focus gain or transient loss while the player
	 * is not playing.
	 */
	boolean pausedByFocus = false;
	/**
	 * Optional; AudioFocusListener calls it just before resetting this player.
	 */
	FocusListener focusListener = null;

	/**监听焦点使用*/
	AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioFocusListener(this);

	/**
	 * Leaves context, audioManager and mediaPlayer null. The focus methods then do nothing, and
	 * playFile creates the MediaPlayer itself.
	 */
	public Player() {
	}

	public Player(Context context) {
		this(context, null);
	}

	public Player(Context context, Player.AudioMode audioMode) {
		this.context = context;
		this.audioMode = audioMode;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		createMediaPlayer();
	}

	public void createMediaPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}

	/**
	 * 播放指定路径的音频
	 */
	public void playFile(String filePath) {
		// A null or empty path is ignored with no callback.
		if (filePath == null || filePath.length() == 0) {
			return;
		}
		if (mediaPlayer != null) {
			// reset also abandons focus, which is requested again just below.
			reset();
		}
		try {
			requestFocus();
			if (mediaPlayer == null) {
				createMediaPlayer();
			}
			mediaPlayer.setDataSource(filePath);
			// prepare blocks the calling thread until the file is ready, unlike the prepareAsync
			// used for URIs.
			mediaPlayer.prepare();
			mediaPlayer.start();
			playing = true;
			paused = false;
			LogUtil.info("start play, filePath: " + filePath);
			if (listener != null) {
				// Reported only after start succeeds, unlike startUriPlayback, which reports
				// before preparation ends.
				listener.onPlaybackStarted(mediaPlayer, filePath);
			}
		} catch (Exception e) {
			LogUtil.error(" Library Player 99 prepare() failed. exception: " + e.getMessage());
			playing = false;
			paused = false;
			// Focus was already requested, so a failure gives it back and restores MODE_NORMAL.
			abandonFocus();
			if (listener != null) {
				listener.onPlaybackEnded(mediaPlayer, false);
			}
		}
	}

	/**
	 * 请求Android音频焦点
	 */
	public void requestFocus() {
		if (audioMode != null && audioManager != null) {
			if (audioMode == AudioMode.ModeInCall) {
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_IN_CALL);
			}
		}
		if (audioManager != null) {
			/**申请音频播放焦点*/
			audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		}
	}

	/**
	 * 释放音频焦点
	 */
	public void abandonFocus() {
		if (audioManager != null && context != null) {
			// Sets MODE_NORMAL whenever a context exists, whether or not ModeInCall changed the
			// mode.
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
		if (audioManager != null) {
			audioManager.abandonAudioFocus(focusChangeListener);
		}
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * 播放指定Uri的音频
	 */
	public void playUri(Uri uri) {
		startUriPlayback(uri, new PlayerPreparedListener(this));
	}

	public void startUriPlayback(Uri playbackUri, MediaPlayer.OnPreparedListener preparedListener) {
		// Cleared even when the URI is null and the method returns at once.
		paused = false;
		if (playbackUri == null) return;
		if (mediaPlayer != null) {
			reset();
		}
		try {
			requestFocus();
			if (mediaPlayer == null) {
				createMediaPlayer();
			}
			mediaPlayer.setDataSource(context, playbackUri);
			// Returns at once. playing becomes true only when the prepared listener starts
			// playback, not here.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(preparedListener);
			LogUtil.info("start play, Uri: " + playbackUri.toString());
			if (listener != null) {
				listener.onPlaybackStarted(mediaPlayer, playbackUri.toString());
			}
		} catch (Exception e) {
			LogUtil.error(" Library Player 186  prepare() failed. exception: " + e.getMessage());
			LogUtil.info("start play, Uri: " + playbackUri.toString());
			playing = false;
			paused = false;
			abandonFocus();
			if (listener != null) {
				listener.onPlaybackEnded(mediaPlayer, false);
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.info("onError.");
		Log.e("TAG", "onError");
		// reset releases the MediaPlayer and focus; returning true keeps MediaPlayer from also
		// calling onCompletion.
		reset();
		if (listener != null) {
			listener.onPlaybackEnded(mp, false);
		}
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		reset();
		if (listener != null) {
			listener.onPlaybackEnded(mp, true);
		}
	}

	public void reset() {
		playing = false;
		paused = false;
		releasePlayer();
		abandonFocus();
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		// Only acts while playing is true. playing and paused swap so that resumeIfPaused can
		// restart playback later.
		if (playing) {
			mediaPlayer.pause();
			paused = true;
			playing = false;
		}
	}

	/**
	 * 继续播放
	 */
	public void resume() {
		resumeIfPaused();
	}

	public void resumeIfPaused() {
		// Only a player paused through pause restarts here. playing is set again so that pause
		// works afterwards.
		if (paused) {
			mediaPlayer.start();
			playing = true;
			paused = false;
		}
	}

	/**
	 * 释放音频
	 */
	public void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Cleared because a released MediaPlayer cannot be reused; the next play call builds a
			// new one.
			mediaPlayer = null;
		}
		playing = false;
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setFocusListener(FocusListener focusListener) {
		this.focusListener = focusListener;
	}
}
