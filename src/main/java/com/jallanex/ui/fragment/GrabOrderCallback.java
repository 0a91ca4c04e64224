/*
 * Reports the outcome of grabbing one order for GrabOrderFragment. On success it dismisses the
 * loading dialog and shows the grab-success dialog for the stored position and orderId. On error
 * it dismisses the dialog and toasts the message.
 */
package com.jallanex.ui.fragment;

import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

class GrabOrderCallback extends com.jallanex.callback.EventCallback {
    final GrabOrderFragment owner;
    final int position;
    final String orderId;
    
    GrabOrderCallback(GrabOrderFragment owner, int position, String orderId) {
        this.owner = owner;
        this.position = position;
        this.orderId = orderId;
    }
    
    @Override
    public void onError(String msg) {
        super.onError(msg);
        owner.loadingDialog.dismiss();
        // A null or empty error message produces no toast and no handler message.
        if (! StringUtils.isEmpty(msg)) {
            // "succ" on the failure path means the order was taken by someone else
            if (msg.equals("succ")) {
                // Message 0 is sent to the fragment's handler before the toast; GrabRefreshHandler
                // ignores the message contents and posts GrabSetRefreshingTask.
                owner.handler.sendEmptyMessage(0);

                ToastUtils.show(owner.getActivity(), "您晚来的一步,订单已被被人抢走了!");
            } else {
                ToastUtils.show(owner.getActivity(), msg);
            }
        }
    }
    
    @Override
    public void onSuccess() {
        super.onSuccess();
        owner.loadingDialog.dismiss();
        owner.showGrabSuccessDialog(owner.getActivity(), position, orderId);
    }
}
