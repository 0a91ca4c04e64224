/*
 * Runs after the login that a code "2" upload reply triggers, and repeats the upload once with the
 * arguments kept in the parent AddFeedCallback.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class AddFeedLoginRetryCallback extends EventCallback {
    final AddFeedCallback parent;

    AddFeedLoginRetryCallback(AddFeedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String message) {
        MomentsApi.retryCount = 0;
        parent.callback.onError(message);
    }

    @Override
    public void onSuccess() {
        // With the count at 0 the upload is resent and the count becomes 1; if that resend again
        // gets code "2", the next login lands in the else branch, whose onError reports failure
        // and resets the count to 0.
        if (MomentsApi.retryCount == 0) {
            MomentsApi.uploadFeed(parent.context,
                    parent.cateId, parent.memo, parent.memoType, parent.files,
                    parent.tag, parent.latitude, parent.longitude, parent.curPos, parent.callback);
            MomentsApi.retryCount++;
        } else {
            onError("请求失败,请您稍后再试");
        }
    }
}
