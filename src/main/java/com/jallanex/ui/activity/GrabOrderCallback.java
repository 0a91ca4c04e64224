/*
 * Result handler for a grab-order request in GrabDetailsActivity; both outcomes first dismiss
 * loadingDialog.
 */
package com.jallanex.ui.activity;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

class GrabOrderCallback extends EventCallback {
    final GrabDetailsActivity activity;

    GrabOrderCallback(GrabDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        this.activity.loadingDialog.dismiss();
        if (!StringUtils.isEmpty(message)) {
            // An error carrying the text "succ" gets a fixed toast saying someone else already
            // took the order. Any other non-empty message is shown as it is, and an empty one
            // shows nothing.
            if (message.equals("succ")) {
                ToastUtils.show(this.activity.context, "您晚来的一步,订单已被被人抢走了!");
            } else {
                ToastUtils.show(this.activity.context, message);
            }
        }

    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        this.activity.loadingDialog.dismiss();
        this.activity.showGrabSuccessDialog(this.activity.context);
    }
}
