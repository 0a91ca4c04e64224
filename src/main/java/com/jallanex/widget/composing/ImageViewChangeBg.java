package com.jallanex.widget.composing;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView (an avatar) that darkens while it is pressed, as feedback for its click listener.
 */
public class ImageViewChangeBg extends ImageView {

	private static final int PRESSED_SHADE = 0x55000000;

	public ImageViewChangeBg(Context context) {
		super(context);
	}

	public ImageViewChangeBg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			setColorFilter(PRESSED_SHADE, PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
