/*
 * Reports height changes of more than 300 pixels in a LinearLayout to an OnResizeListener, as a
 * decrease or an increase; width is not compared.
 */
package com.jallanex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 监听高度改变的LinearLayout
 */
public class ResizeLinearLayout extends LinearLayout{
    private OnResizeListener resizeListener;

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (null != resizeListener) {
            // Both bounds are strict: a drop from 1000 to exactly 700 reports nothing, while 699
            // reports a decrease. The listener runs before the superclass handles the new size.
            if (h < oldh - 300) {
                resizeListener.onSizeDecreased(w, h, oldw, oldh);
            } else if (h > oldh + 300) {
                resizeListener.onSizeIncreased(w, h, oldw, oldh);
            }
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }


    public void setIOnResizeListener(OnResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }
}
