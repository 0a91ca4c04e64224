/*
 * Reports large height changes of a FrameLayout to an OnResizeListener, ignoring width and
 * ignoring any change of 300 pixels or less.
 */
package com.jallanex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 监听高度改变的FrameLayout
 */
public class ResizeFrameLayout extends FrameLayout {
    private OnResizeListener resizeListener;

    public ResizeFrameLayout(Context context) {
        super(context);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (null != resizeListener) {
            // Example: oldh 1800 and h 1000 calls onSizeDecreased, while h 1600 calls nothing. On
            // the first layout oldh is 0, so any height above 300 reports an increase.
            if (h < oldh - 300) {
                resizeListener.onSizeDecreased(w, h, oldw, oldh);
            } else if (h > oldh + 300) {
                resizeListener.onSizeIncreased(w, h, oldw, oldh);
            }
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Passing null stops the callbacks.
     */
    public void setIOnResizeListener(OnResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }
}
