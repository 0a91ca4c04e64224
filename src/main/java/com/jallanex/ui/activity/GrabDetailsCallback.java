/*
 * Loads order details into the grab details activity. An error toasts the message and closes the
 * screen. Success dismisses the loader and fills the detail views. Any exception while filling is
 * printed, reported in a toast and also closes the screen. Null data leaves the screen open with
 * nothing filled.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class GrabDetailsCallback extends EventCallback<OrderDetailsDataBean> {
    final GrabDetailsActivity activity;

    GrabDetailsCallback(GrabDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        ToastUtils.show(activity.context, message);
        activity.loadingDialog.dismiss();
        activity.finish();

    }

    @Override
    public void onSuccess(OrderDetailsDataBean data) {
        super.onSuccess(data);
        activity.loadingDialog.dismiss();
        if (data != null) {
            try {
                activity.fillOrderDetail(data);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(activity.context, "加载异常,请您重新打开页面");
                activity.finish();
            }
        }
    }
}
