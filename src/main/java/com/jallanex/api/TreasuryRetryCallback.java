/*
 * After a login prompted by code "2", calls getProductDetail again from the parent's arguments if
 * MomentsApi.retryCount is 0, and raises it to 1.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class TreasuryRetryCallback extends EventCallback {
    final TreasuryDetailCallback parent;

    TreasuryRetryCallback(TreasuryDetailCallback parent) {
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
            MomentsApi.getProductDetail(parent.context, parent.id, parent.type, parent.tag, parent.callback);
            MomentsApi.retryCount++;
        } else {
            // A second login in a row fails here, and onError resets the count.
            onError("请求失败,请您稍后再试");
        }
    }
}
