/*
 * Drives an MP3Recorder writing to a file on external storage, turning handler messages and a
 * one-second timer into RecordCallback calls. startRecording checks storage, refuses a second
 * start, then schedules an Mp3TickTask. That task's counts reach RecorderHandler on the handler's
 * thread and go to onTick until they exceed maxSeconds, which triggers stopRecording.
 * finishRecording and stopRecording cancel the timer and post 101 or 5, both of which clear
 * recording and report onStop with the count capped at maxSeconds. recording, seconds, timer and
 * handler are shared with Mp3TickTask and RecorderHandler.
 */
package com.brivezo.media;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brivezo.res.ResourceIds;
import com.kubility.demo.MP3Recorder;

import java.lang.ref.WeakReference;
import java.util.Timer;

public final class RecorderController {
	/**
	 * Default for maxSeconds. No int count exceeds it, so without setMaxSeconds the limit is never
	 * reached.
	 */
	private final static int UNLIMITED = Integer.MAX_VALUE;
	private static final String FILE_NAME = "upload_recorder.mp3";
	// 结束录音消息
	private static final int MSG_FINISH = 101;
	// 录音计时消息
	private static final int MSG_TICK = 100;
	/**
	 * Posted when a start is refused. RecorderHandler has no case for it, so it produces no
	 * callback.
	 */
	private static final int MSG_ALREADY_RECORDING = 1000;

	private RecordCallback listener;

	private String filePath;
	private MP3Recorder mp3Recorder;
	/**
	 * Written by startRecording and RecorderHandler, and read by Mp3TickTask on the timer thread.
	 */
	boolean recording;
	/**
	 * Number of Mp3TickTask runs since the last start; notifyStopped caps it at maxSeconds before
	 * reporting.
	 */
	int seconds;
	private int maxSeconds;
	/**
	 * Replaced on every start; Mp3TickTask cancels it itself once recording is false.
	 */
	Timer timer;

	private boolean sdCardMounted;
	private Context context;

	private static long lastToastTime = -1L;
	private VolumeCallback volumeListener;

	public RecorderController(Context context) {
		this.context = context;
		init();
	}

	/**
	 * filePath and mp3Recorder are set only when storage is mounted here; otherwise both stay null
	 * for this controller.
	 */
	private void init() {
		maxSeconds = UNLIMITED;
		sdCardMounted = isSdCardMounted();

		if (sdCardMounted) {
			filePath = newFilePath();
			Log.e("TAG", filePath);
			mp3Recorder = new MP3Recorder(filePath, 16000);
			if (volumeListener != null) {
				mp3Recorder.a(volumeListener);
			}
			// handler is a field initializer, which Java runs before the constructor body, so it
			// is already set here.
			mp3Recorder.a(handler);
		}
	}

	/**
	 * Counts up to maxSeconds are reported; the first count above it stops recording.
	 */
	public void setMaxSeconds(int maxSeconds) {
		this.maxSeconds = maxSeconds;
	}

	/**
	 * SD卡是否安装
	 */
	private boolean isSdCardMounted() {
		return android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	private String newFilePath() {
		return RecorderPaths.resolvePath(FILE_NAME);
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * 开始录音结果将回调到{@link RecordCallback}
	 */
	public void startRecording(Context context) {
		// Storage is checked again because it can change after construction.
		sdCardMounted = isSdCardMounted();
		if (!sdCardMounted) {
			// 未安装SD卡
			long currentTime = System.currentTimeMillis();
			// 8秒内只弹出一次,未安装提示
			if (lastToastTime == -1 || (currentTime - lastToastTime > 8000)) {
				lastToastTime = currentTime;
				Toast.makeText(this.context, ResourceIds.MessageIds.msg_need_mount_sd_card, Toast.LENGTH_SHORT).show();
			}
			// -6 is handled as an error, so the callback receives onError in addition to the
			// toast.
			handler.sendEmptyMessage(-6);
			return;
		}
		// A start is refused with MSG_ALREADY_RECORDING when either mp3Recorder.d() returns true
		// or the recording flag is set.
		if (mp3Recorder != null && mp3Recorder.d()) {
			handler.sendEmptyMessage(MSG_ALREADY_RECORDING);
			return;
		}
		if (recording) {
			// 已经在录音了. 忽略
			handler.sendEmptyMessage(MSG_ALREADY_RECORDING);
			return;
		}
		try {
			// If mp3Recorder is null or this call throws, the catch posts -6, and recording,
			// seconds and the timer are left untouched.
			mp3Recorder.a(context);
			seconds = 0;
			recording = true;
			// 开启录音计时器
			timer = new Timer();
			// The first run comes at once and reports 1, then runs repeat every 1000 ms.
			timer.schedule(new Mp3TickTask(this), 0, 1000);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("Recording Failed");
			handler.sendEmptyMessage(-6);
			return;
		}
	}

	/**
	 * 正常结束录音
	 */
	public void finishRecording() {
		// A null timer means no start has happened yet; cancelling an already cancelled Timer has
		// no effect.
		if (timer != null) {
			timer.cancel();
		}
		if (mp3Recorder != null) {
			try {
				mp3Recorder.a();
				// Queued for the handler, so onStop arrives later on the handler's thread rather
				// than inside this call.
				handler.sendEmptyMessage(MSG_FINISH);
				// Blocks the caller for 200 ms; on the handler's own thread, the queued message
				// runs only after this method returns.
				Thread.sleep(200);
			} catch (Exception e) {
				LogUtil.error("stopRecord catch exception: " + e.getMessage());
			}
		}
	}

	/**
	 * 停止录音,当条件达到强制停止时有用.
	 */
	public void stopRecording() {
		// Works like finishRecording but posts 5; RecorderHandler treats 5 and MSG_FINISH alike.
		if (timer != null) {
			timer.cancel();
		}
		if (mp3Recorder != null) {
			try {
				mp3Recorder.a();
				// 录制停止消息
				handler.sendEmptyMessage(5);
				Thread.sleep(200);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.error("stopRecord catch exception: " + e.getMessage());
			}
		}
	}

	/**
	 * Reflects the storage check from init or from the last startRecording.
	 */
	public boolean isAvailable() {
		return sdCardMounted;
	}

	public void setRecordCallback(RecordCallback callback) {
		this.listener = callback;
	}

	/**
	 * Mp3录音Handler 处理消息
	 */
	class RecorderHandler extends Handler {
		/**
		 * Messages that arrive after the referent is cleared are dropped by handleMessage.
		 */
		private WeakReference<RecorderController> ownerRef;

		public RecorderHandler(RecorderController owner) {
			this.ownerRef = new WeakReference<RecorderController>(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			if (ownerRef == null || ownerRef.get() == null) {
				return;
			}
			RecorderController controller = ownerRef.get();
			switch (msg.what) {
			// These codes also stop MP3Recorder and clear recording, but report onBegin rather
			// than onStop.
			case -10:
			case -4:
				// 停止录音并通知
				if (timer != null) {
					timer.cancel();
				}
				if (mp3Recorder != null) {
					try {
						mp3Recorder.a();
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.error("stopRecord catch exception: " + e.getMessage());
					}
				}
				controller.recording = false;
				if (controller.listener != null) controller.listener.onBegin();
				break;
			// 录音错误
			case -7:
			case -6:
			case -5:
			case -3:
			case -2:
			case -1:
				// Error codes cancel the timer and report onError with an empty message;
				// MP3Recorder is not stopped in this branch.
				if (timer != null) {
					timer.cancel();
				}
				controller.recording = false;
				if (controller.listener != null) controller.listener.onError("");
				break;
			case 1:
				if (controller.listener != null) controller.listener.onFinish();
				break;
			case MSG_TICK:
				// Ticks still queued after recording is cleared are ignored.
				if (controller.recording) {
					int seconds = (Integer) msg.obj;
					LogUtil.verbose("record seconds: " + seconds);
					controller.onSecondsTick(seconds);
				}
				break;
			// 录制停止
			case 5:
				controller.recording = false;
				controller.notifyStopped();
				break;
			// 结束录音
			case MSG_FINISH:
				controller.recording = false;
				controller.notifyStopped();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * With maxSeconds 10, counts 1 to 10 go to onTick and 11 calls onMaxReached. Without a
	 * listener, no count is checked at all.
	 */
	private void onSecondsTick(int seconds) {
		if (listener != null) {
			if (seconds > maxSeconds) {
				onMaxReached();
			} else {
				listener.onTick(seconds);
			}
		}
	}

	private void onMaxReached() {
		String message = formatResource(context, ResourceIds.MessageIds.msg_record_max_length, maxSeconds);
		Toast.makeText(context, message, 1500).show();
		// stopRecording posts 5, so onStop follows with the count capped, for example 11 reported
		// as 10.
		stopRecording();
	}

	/**
	 * Written after the methods, but initialised before the constructor body like every field
	 * initializer.
	 */
	RecorderHandler handler = new RecorderHandler(this);

	public static String formatResource(Context context, int resId, Object... formatArgs) {
		// A null context yields an empty string instead of formatting.
		return context == null ? "" : String.format(getResourceString(context, resId), formatArgs);
	}

	public static String getResourceString(Context context, int resId) {
		String str = "";
		// A missing resource or any other failure is printed and leaves the empty string.
		try {
			str = context == null ? "" : context.getString(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	private void notifyStopped() {
		if (listener != null) {
			// Caps the stored count: with maxSeconds 10 and seconds 11, onStop receives 10 and
			// seconds stays 10.
			if (seconds > maxSeconds) {
				seconds = maxSeconds;
			}
			listener.onStop(seconds, filePath);
		}
	}

	public void setVolumeListener(VolumeCallback callback) {
		// A null callback is ignored, so this method cannot clear an existing volumeListener.
		if (callback != null) {
			this.volumeListener = callback;
			if (mp3Recorder != null) {
				mp3Recorder.a(volumeListener);
			}
		}
	}
}
