/*
 * Item-drag callback for the evaluate list that casts the dragged item to a remark and shows a
 * no-network toast when the activity reports no connection. With a connection it does nothing.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.ToastUtils;

class EvaluateNetworkCallback extends ViewItemCallback {
    final EvaluateListActivity activity;

    EvaluateNetworkCallback(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDrag(int index, Object information) {
        checkNetwork(index, (OrderRemarkBean) information);
    }

    public void checkNetwork(int index, OrderRemarkBean information) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "暂无可用网络");
        }

    }
}
