/*
 * Holds one on/off flag, drawn as a track with a round knob. A click becomes a request to the
 * listener, and only toggleSwitch or setState change the flag and redraw.
 */
package com.jallanex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap does not change the switch by itself: it asks the listener with
 * onSwitchOn (when off) or onSwitchOff (when on), and the listener applies the change with
 * toggleSwitch. setState sets the state quietly, without asking anyone.
 */
public class SwitchView extends View {

	private boolean opened = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	/**
	 * The default listener grants every request. A listener set in its place must call
	 * toggleSwitch itself, or taps leave the switch unchanged.
	 */
	private OnSwitchStateListener listener = new OnSwitchStateListener() {
		@Override
		public void onSwitchOn() {
			toggleSwitch(true);
		}

		@Override
		public void onSwitchOff() {
			toggleSwitch(false);
		}
	};

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setOnStateChangedListener(OnSwitchStateListener listener) {
		this.listener = listener;
	}

	public void setState(boolean opened) {
		this.opened = opened;
		invalidate();
	}

	public void toggleSwitch(boolean opened) {
		setState(opened);
	}

	@Override
	public boolean performClick() {
		// Runs the view's own click listener and accessibility event before the request goes out.
		super.performClick();
		if (opened) {
			listener.onSwitchOff();
		} else {
			listener.onSwitchOn();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 52x32 dp, for example 104x64 px at density 2, unless the parent's spec forces
		// otherwise.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (32 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		float radius = height / 2;
		track.set(0, 0, getWidth(), height);
		paint.setColor(opened ? 0xFF4CD864 : 0xFFE3E3E3);
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(0xFFFFFFFF);
		// The knob's centre sits one radius in from either end, and radius - 2 leaves a 2 px rim
		// of track around it.
		float knobX = opened ? getWidth() - radius : radius;
		canvas.drawCircle(knobX, radius, radius - 2, paint);
	}

	public interface OnSwitchStateListener {
		void onSwitchOn();

		void onSwitchOff();
	}
}
