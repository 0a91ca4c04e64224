/*
 * A timer task whose every run posts message 1 to the recorder's handler, driving the
 * once-per-second recording count.
 */
package com.brivezo.media;

import java.util.TimerTask;

/**
 * 用于录音计时
 * 只能配合{@link AudioRecorder}使用
 *
 */
class AacTickTask extends TimerTask {

	final AudioRecorder recorder;

	AacTickTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }
	
	@Override
	public void run() {
		// 录音计时消息
		recorder.handler.sendEmptyMessage(1);
	}
}
