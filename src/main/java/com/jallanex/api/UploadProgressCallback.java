/*
 * Passes upload progress to the caller's callback as a percentage plus the done flag.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.net.MainThreadProgressListener;

final class UploadProgressCallback extends MainThreadProgressListener {
    final EventCallback callback;

    UploadProgressCallback(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(long pos, long total, boolean done) {
        // The division is done on longs before the cast, so only whole percentages come out: 1 of
        // 3 bytes gives 33.0, and a total of zero throws ArithmeticException.
        float rate = (float) (100 * pos / total);
        this.callback.setScaleAnimated(rate, done);
    }
}
