/*
 * TextView whose text scrolls as a marquee from construction on, with a repeat limit of -1,
 * meaning unlimited. The public methods only switch the ellipsize mode: disableMarquee truncates
 * at the end, while setMarqueeEnable(false) truncates at the start.
 */
package com.jallanex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView{

	public MarqueeTextView(Context context) {
		super(context);
		initMarquee();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMarquee();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMarquee();
	}

	 public void disableMarquee() {
	        setEllipsize(TextUtils.TruncateAt.END);
	    }

	    public void enableMarquee() {
	        setEllipsize(TextUtils.TruncateAt.MARQUEE);
	    }

	    private void initMarquee() {
	        setEllipsize(TextUtils.TruncateAt.MARQUEE);
	        setMarqueeRepeatLimit(-1);
	    }

	    public void setMarqueeEnable(boolean enable) {
	        if (enable) {
	            setEllipsize(TextUtils.TruncateAt.MARQUEE);
	        } else {
	            setEllipsize(TextUtils.TruncateAt.START);
	        }
	    }

	    /** 始终返回true，使跑马灯无需获得焦点即可滚动 */
	    @Override
	    public boolean isFocused() {
	        return true;
	    }
}
