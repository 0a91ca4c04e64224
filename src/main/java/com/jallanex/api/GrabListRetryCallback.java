/*
 * Retry hook that GrabListCallback hands to LoginHelper.requestLogin: on success it repeats the
 * grab-order list request once, gated by OrderApi.retryCount, and on error passes the message to
 * the original EventCallback.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.LogUtils;

class GrabListRetryCallback extends EventCallback {
    final GrabListCallback owner;

    GrabListRetryCallback(GrabListCallback grablistcallback) {
        super();
        owner = grablistcallback;
    }

    @Override
    public void onError(String s) {
        owner.callback.onError(s);
        LogUtils.logError("arg0");
        OrderApi.retryCount = 0;
    }

    @Override
    public void onSuccess() {
        if (OrderApi.retryCount == 0) {
            OrderApi.getGrabOrderList(owner.context, owner.operation, owner.tag, owner.callback);
            // The counter is raised after the resend is issued; if that resend leads here again,
            // onSuccess finds 1 and reports an error instead of looping.
            OrderApi.retryCount++;
        } else {
            onError("请求失败,请您稍后再试");
        }
    }
}
