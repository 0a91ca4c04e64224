/*
 * ListView that measures itself tall enough to show every row, for use inside a ScrollView.
 */
package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 
 * 功能：ListView 可以放到ScrollView控件中正常滑动显示
 */
public class ListViewForScrollView extends ListView {

	    public ListViewForScrollView(Context context) {  
	        super(context);  
	    }  
	  
	    public ListViewForScrollView(Context context, AttributeSet attrs) {  
	        super(context, attrs);  
	    }  
	  
	    public ListViewForScrollView(Context context, AttributeSet attrs,  
	            int defStyle) {  
	        super(context, attrs, defStyle);  
	    }  
	  
	    @Override  
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	    	  try {
		            // AT_MOST with Integer.MAX_VALUE >> 2, the largest size that fits beside the
		            // two mode bits, makes ListView size to all its rows. If that measurement
		            // throws, the original height spec is used instead.
		            int expandSpec = MeasureSpec.makeMeasureSpec(  
		                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
		  
		            if (this != null) {  
		                super.onMeasure(widthMeasureSpec, expandSpec);  
		            }
		        } catch (Exception e) {
		            e.printStackTrace();
		            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		        }
	    }
}
