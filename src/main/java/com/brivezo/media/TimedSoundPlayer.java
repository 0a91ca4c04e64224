package com.brivezo.media;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays one sound file from a worker thread. After a start delay the thread checks the playback
 * every interval: ProgressChecker starts the file once enough ticks have passed and stops it
 * within its last second.
 */
public class TimedSoundPlayer implements Runnable {
	final Context context;
	File file;
	MediaPlayer mediaPlayer;
	int ticks;
	private int startDelay;
	private int checkInterval = 1000;
	private volatile boolean stopped;
	private Thread worker;

	public TimedSoundPlayer(Context context) {
		this.context = context;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Plays the file at path: waits startDelay ms, then checks every checkInterval ms.
	 */
	public void play(String path, int startDelay, int checkInterval) {
		this.file = new File(path);
		this.startDelay = startDelay;
		this.checkInterval = checkInterval;
		this.ticks = 0;
		this.stopped = false;
		if (worker == null || !worker.isAlive()) {
			start();
		}
	}

	/** Starts the worker thread that runs the checks. */
	public void start() {
		worker = new Thread(this);
		worker.start();
	}

	/** Interrupts the worker thread, which then stops the player. */
	public void interrupt() {
		if (worker != null) {
			worker.interrupt();
		}
	}

	@Override
	public void run() {
		try {
			Thread.sleep(startDelay);
			while (!stopped && !Thread.currentThread().isInterrupted()) {
				new ProgressChecker(this).run();
				ticks++;
				Thread.sleep(checkInterval);
			}
		} catch (InterruptedException e) {
			stop();
		}
	}

	/** Loads the file at path into a new MediaPlayer, ready to start. */
	public void load(String path) throws IOException {
		file = new File(path);
		FileInputStream stream = new FileInputStream(file);
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(stream.getFD());
		} finally {
			stream.close();
		}
		mediaPlayer.setOnCompletionListener(new StreamCloseListener(this, stream));
		mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
		mediaPlayer.prepare();
		this.mediaPlayer = mediaPlayer;
	}

	/** Starts the loaded file, loading it first when needed. */
	public void play() throws Exception {
		if (mediaPlayer == null) {
			new FileLoadTask(this, file.getPath()).run();
		}
		mediaPlayer.start();
	}

	/** Stops and releases the player and ends the checking loop. */
	public void stop() {
		stopped = true;
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				LogUtil.info("stop() skipped in current state.");
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
