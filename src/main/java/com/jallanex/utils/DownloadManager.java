/*
 * Starts file downloads through the shared AppUtils downloader and keeps one global running and
 * cancelled state. downloadFile wraps the caller's callback twice: StringRequestCallback handles
 * start, success and failure and updates the flags, and ProgressForwarder passes on byte progress.
 * Because the flags are static, they describe the download that last started or ended, not any
 * particular URL.
 */
package com.jallanex.utils;

public class DownloadManager {

    private static DownloadManager instance;

    public static DownloadManager getInstance() {
        if (null == instance) {

            synchronized (DownloadManager.class) {
                if (null == instance) {
                    instance = new DownloadManager();
                }
            }

        }

        return instance;
    }

    static boolean running = false;
    public boolean isRunning() {
        return running;
    }

    static boolean cancelled = false;
    public static void cancel(String url) {
        // The flag is set before the request is cancelled, so StringRequestCallback.onFailure
        // already sees true when it reports the failure, and then resets it.
        cancelled = true;
        AppUtils.getInstance().cancel(url);
    }
    public synchronized static void downloadFile(String targetUrl, String savePath, RequestCallback callback) {
        AppUtils.getInstance().getDownloader().download(targetUrl, savePath, targetUrl,
                new StringRequestCallback(callback),
                new ProgressForwarder(callback));
    }

    public interface RequestCallback {
        public void onProgress(long currentBytes, long contentLength, boolean done);
        public void onFailure(Exception e, boolean cancelled);
        public void onSuccess(String result);
    }

}
