/*
 * progress, from 0 to 1, sets how much of the tick onDraw paints: the first half draws the short
 * stroke and the second half the long one. startTickAnim drives progress through a custom
 * Animation that redraws on each frame.
 */
package com.jallanex.widget.dialoganim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The success dialog's tick: startTickAnim draws the two strokes of a tick over 500 ms.
 */
public class SuccessTickView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Starts at 1, so the full tick shows before any animation.
	 */
	private float progress = 1f;

	public SuccessTickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF4CAF50);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth(), h = getHeight();
		paint.setStrokeWidth(w / 10);
		float x0 = w * 0.2f, y0 = h * 0.55f, x1 = w * 0.42f, y1 = h * 0.75f, x2 = w * 0.8f, y2 = h * 0.3f;
		float first = Math.min(progress * 2, 1f);
		canvas.drawLine(x0, y0, x0 + (x1 - x0) * first, y0 + (y1 - y0) * first, paint);
		if (progress > 0.5f) {
			// For example, progress 0.75 draws the short stroke whole and the long stroke halfway,
			// since second = 0.5.
			float second = (progress - 0.5f) * 2;
			canvas.drawLine(x1, y1, x1 + (x2 - x1) * second, y1 + (y2 - y1) * second, paint);
		}
	}

	public void startTickAnim() {
		progress = 0f;
		invalidate();
		Animation tickAnim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				progress = interpolatedTime;
				invalidate();
			}
		};
		tickAnim.setDuration(500);
		startAnimation(tickAnim);
	}
}
