package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/**
 * After a login prompted by code "2", calls addRemark again from the parent's arguments if
 * MomentsApi.retryCount is 0, and raises the count to 1.
 */
class LikeRetryCallback extends EventCallback {
    final LikeCallback parent;

    LikeRetryCallback(LikeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String message) {
        parent.callback.onError(message);
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess() {
        if (MomentsApi.retryCount == 0) {
            MomentsApi.addRemark(parent.context, parent.id, parent.toUser, parent.extra, parent.tag, parent.callback);
            MomentsApi.retryCount++;
        } else {
            // A second login in a row fails here, and onError resets the count.
            onError("请求失败,请您稍后再试");
        }
    }
}
