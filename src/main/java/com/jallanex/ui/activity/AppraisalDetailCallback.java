/*
 * Handles the order-details request. Both outcomes close the loading dialog: errors are shown as a
 * toast, and a non-null result is applied to the activity.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderDetailsDataBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class AppraisalDetailCallback extends EventCallback<OrderDetailsDataBean> {

    final AppraisalActivity activity;

    AppraisalDetailCallback(AppraisalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.show(activity.context, msg);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(OrderDetailsDataBean item) {
        super.onSuccess(item);
        activity.loadingDialog.dismiss();

        // A null result leaves the screen as it is and shows no message.
        if (item == null) {
            return;
        }

        // Any exception while applying the details shows a reopen hint and closes the activity
        // instead of leaving a partly filled screen.
        try {
            activity.applyOrderDetails(item);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(activity.context, "加载异常,请您重新打开页面");
            activity.finish();
        }
    }
}
