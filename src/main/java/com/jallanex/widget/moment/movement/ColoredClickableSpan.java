package com.jallanex.widget.moment.movement;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span drawn in one colour and without the link underline. Subclasses handle onClick.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {

	private final int color;

	public ColoredClickableSpan(int color) {
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}
}
