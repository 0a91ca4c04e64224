package com.brivezo.media;

import android.os.Handler;
import android.os.Message;

class AudioRecordHandler extends Handler {
	final AudioRecorder recorder;

	AudioRecordHandler(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 录音计时
			case 1:
				if (recorder.recording) {
					// Reports the count and then increments it, so the first tick reports 0. The
					// count only advances while recording.
					if (recorder.listener != null) recorder.listener.onTick(recorder.recordSeconds);
					recorder.recordSeconds++;
				}

				// 达到最大录音秒数
				if (recorder.recordSeconds >= 30) {
					recorder.onRecordingFinished();
				}
				break;
			// 录音停止
			case 2:
				if (recorder.listener != null) {
					recorder.listener.onStop(msg.arg1, recorder.filePath);
				}
				break;
			// 录音错误
			case -1:
				// release
				recorder.releaseRecorder();
				if (recorder.listener != null) recorder.listener.onError("");
				break;
			default:
				break;
		}
	}
}
