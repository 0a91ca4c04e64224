package com.jallanex.styles;

import com.jallanex.R;

/**
 * Styleable attribute arrays of the image viewer and its companion widgets, declared in
 * res/values/attrs_widget.xml. The widgets read them by index.
 */
public class MaskImageStyles {

	/** 0: layout to inflate in place of the default viewer layout. */
	public static final int[] MaskImage = R.styleable.MaskImage;

	/** 0: ring colour, 1: dot colour, 2: ring stroke width. */
	public static final int[] CircularMotion = R.styleable.CircularMotion;

	/** 0: name colour, 1: pressed colour. */
	public static final int[] PraiseListView = R.styleable.PraiseListView;
}
