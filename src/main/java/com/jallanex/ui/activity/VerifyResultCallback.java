/*
 * Casts a swiped item to OrderVerifyResultBean and hands it to handleVerifyResult, which only
 * shows a no-network toast when offline; with a connection it does nothing further.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.ToastUtils;

class VerifyResultCallback extends ViewItemCallback {
    final ObjectDetailsActivity activity;

    VerifyResultCallback(ObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onItemSwipe(int position, Object item) {

        // The item must be an OrderVerifyResultBean or this cast fails.
        handleVerifyResult(position, (OrderVerifyResultBean) item);

    }

    public void handleVerifyResult(int position, OrderVerifyResultBean bean) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");

        }

    }

}
