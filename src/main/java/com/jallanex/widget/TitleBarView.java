package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container for a screen's title bar; BaseActivity shows and hides it.
 */
public class TitleBarView extends RelativeLayout {

	public TitleBarView(Context context) {
		super(context);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
