package com.brivezo.media;

public interface RecordCallback {

	/**
	 * RecorderController calls this for recorder messages -10 and -4, after stopping the timer and
	 * the recorder.
	 */
	void onBegin();

	/**
	 * 时间发生变化
	 * @param secondsElapsed 录音已流逝的时间
	 */
	void onTick(int secondsElapsed);

	/**
	 * 录音成功结束
	 * @param recordSecond 录制的时间长度
	 * @param recordFilePath 录制的文件路径
	 */
	void onStop(int recordSecond, String recordFilePath);

	/**
	 * 取消录音
	 */
	void onCancel();

	/**
	 * 录音出错
	 * @param errorMessage 错误消息
	 */
	void onError(String errorMessage);

	void onFinish();

}
