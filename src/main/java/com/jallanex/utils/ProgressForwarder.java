/*
 * Passes response progress on to DownloadManager.RequestCallback.onProgress. Since it extends
 * MainThreadResponseProgressListener, each call arrives on the main thread, and a null callback is
 * ignored.
 */
package com.jallanex.utils;

import com.jallanex.utils.net.MainThreadResponseProgressListener;

final class ProgressForwarder extends MainThreadResponseProgressListener {
    final DownloadManager.RequestCallback callback;
    ProgressForwarder( DownloadManager.RequestCallback callback){
        this.callback = callback;
    }
    @Override
    public void onProgressChanged(long currentBytes, long totalBytes, boolean done) {
        if(callback!=null){
            callback.onProgress(currentBytes, totalBytes, done);
        }
    }
}
