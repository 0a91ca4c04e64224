/*
 * Draws a thin horizontal bar for a progress value clamped to 0..100. The percentage text is
 * placed so its right edge falls at the progress point, with the reached part to its left and the
 * unreached part after it. setProgress stores the value and invalidates the view. onDraw
 * recomputes every position from the current width and padding. onMeasure sizes the height to fit
 * the taller of the bar and one line of text.
 */
package com.jallanex.widget.progerss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar out of 100 with the percentage written at the end of the reached part:
 * reached bar, "NN%", then the unreached bar.
 */
public class NumberProgressBar extends View {

	private static final int MAX = 100;

	private int progress = 0;

	private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The constructor converts these from 2dp and 3dp to pixels. The text size is 10sp, using
	 * scaledDensity so it follows the user's font scale.
	 */
	private final float barHeight;
	private final float textOffset;

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		float scaled = context.getResources().getDisplayMetrics().scaledDensity;
		barHeight = 2 * density;
		textOffset = 3 * density;
		reachedPaint.setColor(0xFFFF3D7F);
		unreachedPaint.setColor(0xFFCCCCCC);
		textPaint.setColor(0xFFFF3D7F);
		textPaint.setTextSize(10 * scaled);
	}

	/** Values outside 0..100 are clamped. */
	public void setProgress(int progress) {
		// For example, -5 becomes 0 and 150 becomes 100. invalidate then schedules a redraw.
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is the larger of the bar and one text line, rounded up, plus vertical
		// padding. The width takes whatever size the spec gives.
		int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
				+ getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float textWidth = textPaint.measureText(text);
		float left = getPaddingLeft();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float centerY = getHeight() / 2f;

		// Worked example with left 0, width 200, progress 50, text width 20 and offset 3:
		// reachedEnd = 100 - 20 - 3 = 77, the text starts at 80 and ends at 100, and the unreached
		// bar starts at 103.
		float reachedEnd = left + width * progress / MAX - textWidth - textOffset;
		if (progress == 0) {
			reachedEnd = left;
		}
		// At low progress reachedEnd falls below left, so no reached bar is drawn and the text is
		// pinned at left by the max below. For example, progress 5 gives 10 - 23 = -13.
		if (reachedEnd > left) {
			canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
		}
		float textStart = progress == 0 ? left : Math.max(left, reachedEnd + textOffset);
		// Subtracting half of descent plus ascent (ascent is negative) centres the glyph box on
		// centerY.
		canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		float unreachedStart = textStart + textWidth + textOffset;
		float right = left + width;
		// At 100 the text ends at the right edge, so the unreached start lies past it and nothing
		// is drawn.
		if (unreachedStart < right) {
			canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
		}
	}
}
