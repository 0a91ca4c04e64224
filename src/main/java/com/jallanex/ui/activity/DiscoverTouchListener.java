/*
 * Touch listener that hides the input bar when it is visible and sets isRefreshing true; it then
 * starts DiscoverHideInputTask, which clears the flag 500 ms later. Otherwise the flag is cleared
 * at once.
 */
package com.jallanex.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.jallanex.utils.LogUtils;

class DiscoverTouchListener implements View.OnTouchListener {

    final DiscoverMomentsActivity activity;

    DiscoverTouchListener(DiscoverMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.bottomLayout.getVisibility() == View.VISIBLE) {
            activity.isRefreshing = true;
            new Thread(new DiscoverHideInputTask(this)).start();
            activity.hideInputBar();
        } else {
            activity.isRefreshing = false;
        }
        LogUtils.error("isShowInput", activity.isRefreshing + "执行ontouch");
        // Returning false lets the touched view still handle the event.
        return false;
    }
}
