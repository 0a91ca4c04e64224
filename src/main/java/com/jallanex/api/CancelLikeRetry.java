package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/** Retries the original request once when the re-login completes. */
class CancelLikeRetry extends EventCallback {
    final CancelLikeCallback owner;

    CancelLikeRetry(CancelLikeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void remove2(String message) {
        owner.callback.remove2(message);
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onShow() {
        if (MomentsApi.retryCount == 0) {
            MomentsApi.deleteRemark(owner.context, owner.itemId, owner.extra, owner.callback);
            MomentsApi.retryCount += 1;
        } else {
            remove2("请求失败,请您稍后再试");
        }
    }
}
