package com.jallanex.widget.moment.movement;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for text holding clickable name spans. A press on a span highlights that span
 * and a release on it clicks it; a press elsewhere belongs to the whole TextView, whose own click
 * listeners ask canClick() to tell the two apart. With the two-colour constructor the TextView's
 * background is also tinted while it is pressed outside the spans.
 */
public class CommentMovementMethod extends BaseMovementMethod {

	private final int spanPressedColor;
	private final int textPressedColor;
	private final boolean tintText;

	private boolean passToTextView = true;
	private ClickableSpan pressedSpan;
	private BackgroundColorSpan spanHighlight;
	private Spannable pressedBuffer;
	private TextView tintedView;
	private Drawable savedBackground;

	public CommentMovementMethod(int spanPressedColor) {
		this.spanPressedColor = spanPressedColor;
		this.textPressedColor = 0;
		this.tintText = false;
	}

	public CommentMovementMethod(int spanPressedColor, int textPressedColor) {
		this.spanPressedColor = spanPressedColor;
		this.textPressedColor = textPressedColor;
		this.tintText = true;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				resetState();
				pressedSpan = findSpan(widget, buffer, event);
				if (pressedSpan != null) {
					passToTextView = false;
					spanHighlight = new BackgroundColorSpan(spanPressedColor);
					pressedBuffer = buffer;
					buffer.setSpan(spanHighlight, buffer.getSpanStart(pressedSpan),
							buffer.getSpanEnd(pressedSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					passToTextView = true;
					if (tintText) {
						tintedView = widget;
						savedBackground = widget.getBackground();
						widget.setBackground(new ColorDrawable(textPressedColor));
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (pressedSpan != null && findSpan(widget, buffer, event) != pressedSpan) {
					pressedSpan = null;
					clearHighlight();
				}
				break;
			case MotionEvent.ACTION_UP:
				ClickableSpan span = pressedSpan;
				clearHighlight();
				if (span != null && findSpan(widget, buffer, event) == span) {
					span.onClick(widget);
				}
				pressedSpan = null;
				break;
			case MotionEvent.ACTION_CANCEL:
				pressedSpan = null;
				clearHighlight();
				break;
		}
		return !passToTextView;
	}

	/** True when the last press did not start on a clickable span. */
	public boolean canClick() {
		return passToTextView;
	}

	/** Drops the press: removes the highlights and forgets the pressed span. */
	public void resetState() {
		pressedSpan = null;
		clearHighlight();
	}

	private void clearHighlight() {
		if (spanHighlight != null) {
			pressedBuffer.removeSpan(spanHighlight);
			spanHighlight = null;
			pressedBuffer = null;
		}
		if (tintedView != null) {
			tintedView.setBackground(savedBackground);
			tintedView = null;
			savedBackground = null;
		}
	}

	private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
		Layout layout = widget.getLayout();
		if (layout == null) {
			return null;
		}
		int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
		int line = layout.getLineForVertical(y);
		if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
			return null;
		}
		int offset = layout.getOffsetForHorizontal(line, x);
		ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
		return spans.length > 0 ? spans[0] : null;
	}
}
