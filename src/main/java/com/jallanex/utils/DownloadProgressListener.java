package com.jallanex.utils;

import com.jallanex.utils.net.MainThreadResponseProgressListener;

/**
 * Turns download progress into a percentage and an average speed for task.listener. It runs on the
 * main thread through the superclass.
 */
class DownloadProgressListener extends MainThreadResponseProgressListener {
    final boolean showProgress;
    final ApkDownloader task;

    DownloadProgressListener(ApkDownloader downloader, boolean showProgress) {
        this.task = downloader;
        this.showProgress = showProgress;
    }

    @Override
    public void onProgressChanged(long currentBytes, long contentLength, boolean done) {
        float f = currentBytes / (float) contentLength;
        LogUtils.logError("size", (int) (f * 100) + "");
        if (task.listener != null && showProgress) {
            this.task.listener.onProgress(currentBytes, contentLength, (int) (f * 100));
        }
        // speed is recalculated at most every 500 ms
        if (task.totalBytes == 0 || System.currentTimeMillis() - task.totalBytes >= 500) {
            // totalBytes holds the time of the last speed update in milliseconds, not a byte
            // count.
            task.totalBytes = System.currentTimeMillis();
            task.errorCount = (int) ((task.totalBytes - task.startTimeMillis) / 1000);
            // Inside the first 1000 ms the quotient is 0. Using 1 avoids a division by zero.
            if (task.errorCount == 0L)
                task.errorCount = 1;
            // Average KB/s since start. For example, 1,228,800 bytes after 3000 ms gives
            // errorCount 3 and a speed of 400.
            task.progressCount = (int) currentBytes / task.errorCount / 1024;
            if (task.listener != null)
                task.listener.onStatusCode(task.progressCount);
        }
    }
}
