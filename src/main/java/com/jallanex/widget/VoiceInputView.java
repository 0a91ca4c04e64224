package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Voice reply control: one round button that records, stops, plays and stops playback in turn,
 * and a "重录" link shown once a recording exists. The owner reports progress back through
 * showRecording, showRecorded, showPlaying and reset.
 */
public class VoiceInputView extends LinearLayout {

	public interface OnVoiceInputListener {
		void onStartRecord();

		void onStopRecord();

		void onStartPlay();

		void onStopPlay();

		void onReRecord();
	}

	static final int IDLE = 0;
	static final int RECORDING = 1;
	static final int RECORDED = 2;
	static final int PLAYING = 3;

	int state = IDLE;
	private OnVoiceInputListener listener;
	private final TextView button;
	private final TextView reRecord;

	public VoiceInputView(Context context) {
		this(context, null);
	}

	public VoiceInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		button = new TextView(context);
		button.setGravity(Gravity.CENTER);
		button.setMinWidth(dp(96));
		button.setMinHeight(dp(96));
		button.setBackgroundColor(0xFFE4AE27);
		button.setTextColor(0xFFFFFFFF);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick();
			}
		});
		addView(button);
		reRecord = new TextView(context);
		reRecord.setText("重录");
		reRecord.setPadding(dp(8), dp(8), dp(8), dp(8));
		reRecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onReRecord();
				}
			}
		});
		addView(reRecord);
		reset();
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	void onButtonClick() {
		if (listener == null) {
			return;
		}
		switch (state) {
		case IDLE:
			state = RECORDING;
			listener.onStartRecord();
			break;
		case RECORDING:
			listener.onStopRecord();
			break;
		case RECORDED:
			state = PLAYING;
			listener.onStartPlay();
			break;
		case PLAYING:
			state = RECORDED;
			listener.onStopPlay();
			break;
		}
	}

	public void setOnVoiceInputListener(OnVoiceInputListener listener) {
		this.listener = listener;
	}

	/** Back to the empty state: nothing recorded. */
	public void reset() {
		state = IDLE;
		button.setText("录音");
		reRecord.setVisibility(GONE);
	}

	/** Recording in progress: elapsed seconds from the recorder, recordSeconds from the timer. */
	public void showRecording(int elapsed, int recordSeconds) {
		state = RECORDING;
		button.setText("停止 " + Math.max(elapsed, recordSeconds) + "\"");
		reRecord.setVisibility(GONE);
	}

	/** A recording of the given length exists and can be played. */
	public void showRecorded(int seconds) {
		state = RECORDED;
		button.setText("播放 " + seconds + "\"");
		reRecord.setVisibility(VISIBLE);
	}

	/** Playback in progress; level 0 to 3 is the loudness shown as bars. */
	public void showPlaying(int seconds, int level) {
		state = PLAYING;
		StringBuilder bars = new StringBuilder();
		for (int i = 0; i < level; i++) {
			bars.append('|');
		}
		button.setText(seconds + "\" " + bars);
		reRecord.setVisibility(VISIBLE);
	}
}
