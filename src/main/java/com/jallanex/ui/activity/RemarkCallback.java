/*
 * Casts a dragged item to OrderRemarkBean and passes it with its position to handleRemark, which
 * only shows a no-network toast when offline; with a connection it returns without action.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.ToastUtils;

class RemarkCallback extends ViewItemCallback {
    final ObjectDetailsActivity activity;

    RemarkCallback(ObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onItemDrag(int position, Object item) {

        // The item must be an OrderRemarkBean or this cast fails.
        handleRemark(position, (OrderRemarkBean) item);

    }

    public void handleRemark(int position, OrderRemarkBean remark) {

        if (!activity.isNetworkConnected(activity.context)) {

            ToastUtils.show(activity.context, "暂无可用网络");

        }

    }

}
