/*
 * Reports height changes of more than 300 pixels in a RelativeLayout to an OnResizeListener;
 * smaller changes and width changes produce no callback.
 */
package com.jallanex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听高度改变的RelativeLayout
 */
public class ResizeRelativeLayout extends RelativeLayout{
    private OnResizeListener resizeListener;

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (null != resizeListener) {
            // Example: growing from 900 to 1250 passes 900 + 300 and calls onSizeIncreased, while
            // growing to 1200 calls nothing.
            if (h < oldh - 300) {
                resizeListener.onSizeDecreased(w, h, oldw, oldh);
            } else if (h > oldh + 300) {
                resizeListener.onSizeIncreased(w, h, oldw, oldh);
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The listener may be set or replaced at any time; null turns the callbacks off.
     */
    public void setIOnResizeListener(OnResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }
}
