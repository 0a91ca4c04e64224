/*
 * Re-login listener for MyTreasuryCallback that resends MomentsApi.getPhotoProducts with the saved
 * user id, page number and filter.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/** Retries the original request once when the re-login completes. */
class MyTreasuryRetry extends EventCallback {
    final MyTreasuryCallback owner;

    MyTreasuryRetry(MyTreasuryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        owner.callback.onError(message);
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess() {
        // A resend happens only at retryCount 0, which is then set to 1. A second consecutive
        // re-login therefore ends in an error and a reset.
        if (MomentsApi.retryCount == 0) {
            MomentsApi.getPhotoProducts(owner.context, owner.userId, owner.pageNo, owner.filter, owner.callback);
            MomentsApi.retryCount += 1;
        } else {
            onError("请求失败,请您稍后再试");
        }
    }
}
