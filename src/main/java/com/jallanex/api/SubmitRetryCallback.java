/*
 * Retry hook for SubmitResultCallback: after a re-login succeeds it calls OrderApi.verifyOrder
 * again with the owner's stored arguments, but only while OrderApi.retryCount is 0. On error it
 * reports to the owner's callback and resets the counter.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class SubmitRetryCallback extends EventCallback {
    final SubmitResultCallback owner;

    SubmitRetryCallback(SubmitResultCallback submitresultcallback) {
        super();
        owner = submitresultcallback;
    }

    @Override
    public void onError(String s) {
        owner.callback.onError(s);
        OrderApi.retryCount = 0;
    }

    @Override
    public void onSuccess() {
        if (OrderApi.retryCount == 0) {
            OrderApi.verifyOrder(owner.context, owner.operation, owner.body, owner.page,
                    owner.token, owner.orderId, owner.remark, owner.tag, owner.callback);
            // Raised after the resend, so a second re-login from that resend finds 1 and fails.
            OrderApi.retryCount++;
        } else {
            onError("网络异常,请求网络失败");
        }
    }
}
