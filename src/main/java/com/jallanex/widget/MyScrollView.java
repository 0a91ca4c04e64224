package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.widget.CustomScrollView;

/**
 * The expert page's scroll view: reports its vertical offset to the listener set with setOnScroll.
 */
public class MyScrollView extends CustomScrollView {
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
