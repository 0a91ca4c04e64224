/*
 * Records mono AAC audio from the microphone into one file on external storage and reports
 * progress through a RecordCallback. startRecording configures a MediaRecorder and schedules an
 * AacTickTask every second. Each tick reaches AudioRecordHandler on the handler's thread, which
 * reports and advances recordSeconds and finishes the recording once the count reaches 30.
 * recording, recordSeconds, filePath and listener are package-visible so the task and handler can
 * share them. Stopping, either at the limit or through stopRecording, cancels the timer, releases
 * the recorder and posts a stop message that delivers the seconds and path to onStop.
 */
package com.brivezo.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.brivezo.res.ResourceIds;

import java.util.Date;
import java.util.Timer;

/**
 * Suppresses lint for API 10 calls; init itself refuses recording below GINGERBREAD_MR1, which is
 * API level 10.
 */
@TargetApi(10)
public final class AudioRecorder {

	// 最大录音秒数(固定30秒)
	private static final int MAX_RECORD_SECONDS = 30;
	// 录音计时消息
	private static final int MSG_TICK = 1;
	// 录音停止消息
	private static final int MSG_STOP = 2;
	// 录音错误消息(-1)
	private static final int MSG_ERROR = -1;
	// 录音文件名称
	private static final String FILE_NAME = "upload_record.aac";

	/**
	 * AudioRecordHandler reads this for tick, stop and error callbacks and checks it for null
	 * before each call.
	 */
	RecordCallback listener;
	private MediaRecorder recorder;
	private Timer timer;
	/**
	 * Refreshed on every startRecording. isAvailable reports the last value, which stays false
	 * when the API level is too low.
	 */
	private boolean sdCardMounted;
	private Context context;
	// 是否正在录音
	boolean recording;
	// 当前已录制秒数
	int recordSeconds;
	/**
	 * Null until external storage is found mounted; after that it is kept for every later
	 * recording and passed to onStop.
	 */
	String filePath;

	/**
	 * The no-argument Handler constructor binds to the constructing thread's Looper, so all
	 * callbacks run on that thread.
	 */
	Handler handler = new AudioRecordHandler(this);
	/**
	 * Static, so the missing-storage toast is throttled across all recorder instances.
	 */
	private static long lastToastTime = -1L;

	public AudioRecorder(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		// API 10以下不支持录音
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
			Toast.makeText(context, "该版本暂时不支持录音", Toast.LENGTH_LONG).show();
			sdCardMounted = false;
		} else {
			// Without storage, filePath stays null here; startRecording fills it later once
			// storage is mounted.
			sdCardMounted = isSdCardMounted();
			if (sdCardMounted) {
				filePath = newFilePath();
			}
			createRecorder();
			// startRecording replaces this with a fresh Timer each time, because a cancelled Timer
			// cannot schedule again.
			timer = new Timer();
		}
	}

	/**
	 * Leaves recorder null if construction throws. startRecording retries once and returns false
	 * if it is still null.
	 */
	private void createRecorder() {
		try {
			recorder = new MediaRecorder();
		} catch (Exception e) {
			recorder = null;
			LogUtil.error("initialize MediaRecorder catch exception.");
		}
	}

	private boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	private String newFilePath() {
		return RecorderPaths.resolvePath(FILE_NAME);
	}

	/**
	 * 获取录音文件的路径
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * 开始录音,成功后通过{@link AacTickTask}计时
	 *
	 * @return 录音是否成功开始
	 */
	public boolean startRecording() {
		// Storage is checked again on each start because it can be unmounted after construction.
		sdCardMounted = isSdCardMounted();
		if (!sdCardMounted) {
			// 未安装SD卡
			long currentTime = new Date().getTime();
			// Shows the toast at most once per 8000 ms: a failure at t=0 shows it, a second at
			// t=5000 does not, and one at t=9000 does.
			if (lastToastTime == -1 || (currentTime - lastToastTime > 8000)) {
				lastToastTime = currentTime;
				Toast.makeText(context, ResourceIds.MessageIds.msg_need_mount_sd_card, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		if (filePath == null) {
			filePath = newFilePath();
		}
		if (recording) {
			// 已经在录音了. 忽略
			return false;
		}
		// 释放之前的录音器
		releaseRecorder();
		try {
			// Reset before setup so a failed start leaves no count from a previous recording.
			recordSeconds = 0;
			if (recorder == null) {
				createRecorder();
			}
			// If creation fails a second time, the start returns false without posting an error
			// message.
			if (recorder == null) return false;

			// MediaRecorder requires this order: source, then output format, then file and encoder
			// settings, then prepare and start. A call out of order throws, and the catch below
			// turns that into MSG_ERROR.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setOutputFile(filePath);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			// Mono at 8000 Hz with an encoding bit rate of 30000 * 2 = 60000.
			recorder.setAudioSamplingRate(8000);
			recorder.setAudioEncodingBitRate(30000 * 2);
			recorder.setAudioChannels(1);
			recorder.prepare();
			recorder.start();
			// 录音开始
			recording = true;
			// 开启录音计时器
			timer = new Timer();
			// The first tick runs immediately and then every 1000 ms, so the first onTick reports
			// 0.
			timer.schedule(new AacTickTask(this), 0, 1000);
			return true;
		} catch (Exception e) {
			LogUtil.error("MediaRecorder prepare() exception: " + e.getMessage());
			e.printStackTrace();
			// error
			handler.sendEmptyMessage(MSG_ERROR);
			return false;
		}
	}

	/**
	 * Called by the handler at the limit. It cancels the timer and sends the stop message with the
	 * recorded seconds.
	 */
	final void onRecordingFinished() {
		// Cleared first so that a tick still in the queue no longer reports or counts.
		recording = false;
		releaseRecorder();
		timer.cancel();
		// arg1 carries the counted seconds, which the handler passes to onStop together with
		// filePath.
		handler.sendMessage(handler.obtainMessage(MSG_STOP, recordSeconds, 0));
	}

	/**
	 * 停止录音 当计时时间达到最大时间时调用此方法停止录音
	 *
	 * @return 录音长度(秒)
	 */
	public int stopRecording() {
		LogUtil.error("stop record..");
		// Failures while cancelling or releasing are only logged, so the stop message below is
		// still sent.
		try {
			recording = false;
			LogUtil.error("record timer cancel..");
			timer.cancel();
			releaseRecorder();
		} catch (Exception e) {
			LogUtil.error("stop record exception: " + e.getMessage());
		}

		// stop callback, carrying the seconds before they are reset below
		handler.sendMessage(handler.obtainMessage(MSG_STOP, this.recordSeconds, 0));
		LogUtil.error("stopRecord, mRecordSeconds: " + recordSeconds);

		// Clamps to MAX_RECORD_SECONDS: a count of 31 returns 30 and a count of 12 returns 12,
		// while the message above carries the unclamped count.
		int recordSeconds = this.recordSeconds <= MAX_RECORD_SECONDS ? this.recordSeconds : MAX_RECORD_SECONDS;
		this.recordSeconds = 0;

		LogUtil.error("recordSeconds: " + recordSeconds + ", mRecordSeconds: " + this.recordSeconds);
		return recordSeconds;
	}

	/**
	 * 释放录音器
	 */
	public void releaseRecorder() {
		// Does nothing when recorder is already null, so it can run before every start and again
		// from the error path.
		if (recorder != null) {
			try {
				// stop throws when the recorder never started. It is caught separately so that
				// release still runs.
				recorder.stop();
			} catch (Exception e) {
				LogUtil.error("releaseRecord. stop exception: " + e.getMessage());
			}
			try {
				recorder.release();
			} catch (Exception e) {
				LogUtil.error("releaseRecord. release exception: " + e.getMessage());
			}
			// A released MediaRecorder cannot be reused, so the field is cleared for
			// startRecording to build a new one.
			recorder = null;
		}
	}

	/**
	 * MediaRecorder是否可用
	 *
	 * @return true／false
	 */
	public boolean isAvailable() {
		// Returns the storage state from the last init or startRecording check, not whether a
		// MediaRecorder exists.
		return sdCardMounted;
	}

	/**
	 * 设置录音callback
	 */
	public void setRecordCallback(RecordCallback listener) {
		this.listener = listener;
	}

}
