/*
 * Re-login listener for ConsumePointsCallback that resends MomentsApi.getVerifyResult with the
 * saved order number and user id.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/** Retries the original request once when the re-login completes. */
class ConsumePointsRetry extends EventCallback {
    final ConsumePointsCallback owner;

    ConsumePointsRetry(ConsumePointsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        owner.callback.onError(message);
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess() {
        // Resends only while the shared retryCount is 0, then sets it to 1. A later re-login
        // success sees 1 and reports an error instead.
        if (MomentsApi.retryCount == 0) {
            MomentsApi.getVerifyResult(owner.context, owner.orderNo, owner.userId, owner.callback);
            MomentsApi.retryCount += 1;
        } else {
            onError("请求失败,请您稍后再试");
        }
    }
}
