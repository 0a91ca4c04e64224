package com.jallanex.api;

import android.content.Context;

import com.jallanex.callback.EventCallback;

import java.util.List;

/**
 * Login step before the first feed upload. It carries every upload argument so that onSuccess can
 * start uploadFeed.
 */
final class AddFeedRetryCallback extends EventCallback {
    final EventCallback callback;
    final Context context;
    final String cateId;
    final String memo;
    final String memoType;
    final List files;
    final Object tag;
    final String latitude;
    final String longitude;
    final String curPos;

    AddFeedRetryCallback(EventCallback callback, Context context, String cateid, String memo, String memoType, List files, Object tag, String latitude, String longitude, String curPos) {
        this.callback = callback;
        this.context = context;
        this.cateId = cateid;
        this.memo = memo;
        this.memoType = memoType;
        this.files = files;
        this.tag = tag;
        this.latitude = latitude;
        this.longitude = longitude;
        this.curPos = curPos;
    }

    @Override
    public void onError(String message) {
        // Base handling runs first, then the caller is told.
        super.onError(message);
        this.callback.onError(message);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // There is no retryCount check here, so every onSuccess starts an upload.
        MomentsApi.uploadFeed(this.context, this.cateId, this.memo, this.memoType, this.files, this.tag, this.latitude, this.longitude, this.curPos, this.callback);
    }
}
