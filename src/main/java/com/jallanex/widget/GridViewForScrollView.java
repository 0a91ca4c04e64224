/*
 * GridView that reports the full height of all its rows, so it can sit inside a ScrollView without
 * scrolling on its own.
 */
package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * 功能：GridView可以放到ScrollView中显示
 */
public class GridViewForScrollView extends GridView {
	 public GridViewForScrollView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    public GridViewForScrollView(Context context) {
	        super(context);
	    }

	    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	    }

	    /**
	     * 设置不滚动
	     */
	    @Override
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	        // AT_MOST with this large size lets GridView measure every row and take their total
	        // height; the shift by two keeps the value clear of the two top bits where a
	        // MeasureSpec stores its mode.
	        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	                MeasureSpec.AT_MOST);
	        super.onMeasure(widthMeasureSpec, expandSpec);

	    }

}
