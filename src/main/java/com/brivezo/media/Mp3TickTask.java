/*
 * Timer task for RecorderController: while recording is true it increments seconds and posts the
 * new count to the handler as message 100; otherwise it cancels the timer.
 */
package com.brivezo.media;

import java.util.TimerTask;

class Mp3TickTask extends TimerTask {
	final RecorderController owner;

	Mp3TickTask(RecorderController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 录音已停止时取消计时器
		if (!owner.recording) {
			owner.timer.cancel();
			return;
		}
		LogUtil.verbose("----- record seconds: " + owner.seconds + ", " + owner.timer);
		// Incremented before posting, so the first run, scheduled with no delay, reports 1.
		owner.seconds++;
		// 录音计时消息
		owner.handler.sendMessage(owner.handler.obtainMessage(100, Integer
				.valueOf(owner.seconds)));
	}

}
