/*
 * Connects AppUtils.HttpCallback events to DownloadManager.RequestCallback and keeps
 * DownloadManager's static flags. onStart sets running, and both outcomes clear it. On failure,
 * cancelled is read before it is reset, so the caller learns whether cancel() came before the
 * failure.
 */
package com.jallanex.utils;

import com.squareup.okhttp.Request;

final class StringRequestCallback extends AppUtils.HttpCallback<String> {
    final DownloadManager.RequestCallback callback;
    StringRequestCallback(DownloadManager.RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        DownloadManager.running = true;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        DownloadManager.running = false;
        if(callback!=null){
            callback.onFailure(e, DownloadManager.cancelled);
        }
        DownloadManager.cancelled = false;
    }

    @Override
    public void onSuccess(String content) {
        DownloadManager.running = false;
        DownloadManager.cancelled = false;
        if(callback!=null){
            callback.onSuccess(content);
        }
    }
}
