package com.jallanex.widget.layout;

/**
 * 重新调整大小接口类
 */
public interface OnResizeListener {
    /**
     * 大小增加时回调
     */
    void onSizeIncreased(int w, int h, int oldw, int oldh);
    /**
     * 大小减少时回调
     */
    void onSizeDecreased(int w, int h, int oldw, int oldh);
}
