/*
 * Measures the status bar height as the top of the window's visible display frame and stores it
 * through AppUtils.saveStatusBarHeight.
 */
package com.jallanex.utils;

import android.app.Activity;
import android.graphics.Rect;

final class StatusBarHeightTask implements Runnable {
    final Activity activity;

    StatusBarHeightTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips a missing or finishing activity, so its window is not measured.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is the space taken above the app's content, which is stored
        // as the status bar height.
        AppUtils.saveStatusBarHeight(activity, frame.top);
    }
}
