/*
 * Handles the order detail request for OrderDetailsActivity and closes its loading dialog in every
 * case. An error shows the code and closes the screen. A result goes to fillOrderDetails, and an
 * exception there shows a reload hint and closes the screen.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

//订单详情回调结果
class OrderDetailsCallback extends EventCallback<OrderDetailsDataBean> {
    final OrderDetailsActivity activity;

    OrderDetailsCallback(OrderDetailsActivity orderDetailsActivity) {
        activity = orderDetailsActivity;
    }

    @Override
    public void onError(String code) {
        super.onError(code);
        ToastUtils.show(activity.context, code);
        activity.loadingDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onSuccess(OrderDetailsDataBean dataBean) {
        super.onSuccess(dataBean);
        activity.loadingDialog.dismiss();
        // A null result leaves the screen open with nothing filled in.
        if(dataBean != null){
            try {
                activity.fillOrderDetails(dataBean);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(activity.context, "加载异常,请您重新打开页面");
                activity.finish();
            }
        }
    }
}
