package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/** Retries the original request once when the re-login completes. */
class ConsumePointsRetry extends EventCallback {
    final ConsumePointsCallback owner;

    ConsumePointsRetry(ConsumePointsCallback owner) {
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
            MomentsApi.getVerifyResult(owner.context, owner.orderNo, owner.userId, owner.callback);
            MomentsApi.retryCount += 1;
        } else {
            remove2("请求失败,请您稍后再试");
        }
    }
}
