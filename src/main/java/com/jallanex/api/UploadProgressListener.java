/*
 * Turns upload byte counts into a percentage and passes it, with the done flag, to the callback's
 * setScaleAnimated.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.net.MainThreadProgressListener;

final class UploadProgressListener extends MainThreadProgressListener {
    final EventCallback callback;

    UploadProgressListener(EventCallback eventcallback) {
        super();
        callback = eventcallback;
    }

    @Override
    public void onProgressChanged(long l, long l1, boolean flag) {
        // Long division happens before the float conversion, so 1 of 3 bytes gives 33.0 rather
        // than 33.33; l1 must be non-zero.
        float f = l * 100L / l1;
        LogUtils.logError("TAG", f + "%");
        callback.setScaleAnimated(f, flag);
    }
}
