package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/**
 * Runs after login. It re-sends the product detail request only while retryCount is 0, and passes
 * a login failure to the original callback.
 */
class TreasuryRetryCallback extends EventCallback {
    final TreasuryDetailCallback parent;

    TreasuryRetryCallback(TreasuryDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void remove2(String message) {
        parent.callback.remove2(message);
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onShow() {
        if (MomentsApi.retryCount == 0) {
            MomentsApi.getProductDetail(parent.context, parent.id, parent.type, parent.tag, parent.callback);
            MomentsApi.retryCount++;
        } else {
            remove2("请求失败,请您稍后再试");
        }
    }
}
