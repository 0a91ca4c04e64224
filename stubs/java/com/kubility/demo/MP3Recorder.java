/*
 * Stand-in for the kubility MP3Recorder library (native LAME recorder, not served by any registry):
 * records 16-bit mono PCM from the microphone with AudioRecord and encodes it to an MP3 file with
 * jump3r (a pure-Java LAME port). Status goes to the handler as Message.what: -10 microphone could
 * not be opened, -4 microphone busy (not recording after start), -1 output file not writable,
 * -2 read error, -3 encode error, -5 write error, -7 close error. A normal stop posts nothing.
 */
package com.kubility.demo;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.brivezo.media.VolumeCallback;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
	private final String filePath;
	private final int sampleRate;
	private VolumeCallback volumeCallback;
	private Handler handler;
	private volatile boolean recording;
	private Thread worker;

	public MP3Recorder(String filePath, int sampleRate) {
		this.filePath = filePath;
		this.sampleRate = sampleRate;
	}

	public void a(VolumeCallback callback) {
		this.volumeCallback = callback;
	}

	public void a(Handler handler) {
		this.handler = handler;
	}

	/** Whether a recording is running. */
	public boolean d() {
		return recording;
	}

	/** Starts recording on a worker thread. */
	public void a(Context context) {
		if (recording) {
			return;
		}
		recording = true;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				record();
			}
		});
		worker.start();
	}

	/** Stops the running recording and returns once the worker has finished and closed the file. */
	public void a() {
		recording = false;
		if (worker != null) {
			try {
				worker.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void send(int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}

	private void record() {
		int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord audioRecord;
		try {
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
			audioRecord.startRecording();
		} catch (Exception e) {
			recording = false;
			send(-10);
			return;
		}
		if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			audioRecord.release();
			recording = false;
			send(-4);
			return;
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(filePath);
		} catch (IOException e) {
			audioRecord.release();
			recording = false;
			send(-1);
			return;
		}
		LameEncoder encoder = new LameEncoder(
				new javax.sound.sampled.AudioFormat(sampleRate, 16, 1, true, false),
				32, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_LOW, false);
		byte[] pcm = new byte[encoder.getPCMBufferSize()];
		byte[] mp3 = new byte[encoder.getMP3BufferSize()];
		long startTime = System.currentTimeMillis();
		int error = 0;
		while (recording) {
			int read = audioRecord.read(pcm, 0, pcm.length);
			if (read < 0) {
				error = -2;
				break;
			}
			if (volumeCallback != null && read > 1) {
				volumeCallback.onVolume(volumeOf(pcm, read), 0,
						(int) ((System.currentTimeMillis() - startTime) / 1000));
			}
			try {
				int encoded = encoder.encodeBuffer(pcm, 0, read, mp3);
				out.write(mp3, 0, encoded);
			} catch (IOException e) {
				error = -5;
				break;
			} catch (RuntimeException e) {
				error = -3;
				break;
			}
		}
		recording = false;
		audioRecord.stop();
		audioRecord.release();
		try {
			int encoded = encoder.encodeFinish(mp3);
			out.write(mp3, 0, encoded);
			out.close();
		} catch (IOException e) {
			error = -7;
		}
		encoder.close();
		if (error != 0) {
			send(error);
		}
	}

	/** Root mean square of the 16-bit little-endian samples, in decibels (0 for silence). */
	private static int volumeOf(byte[] pcm, int length) {
		double sum = 0;
		int samples = length / 2;
		for (int i = 0; i < samples * 2; i += 2) {
			int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
			sum += (double) sample * sample;
		}
		double rms = Math.sqrt(sum / samples);
		return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
	}
}
