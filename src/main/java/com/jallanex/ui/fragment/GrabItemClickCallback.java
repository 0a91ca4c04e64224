/*
 * Handles a tap on a grab-list order. When offline it only toasts. Otherwise it shows the loading
 * dialog and asks GrabOrderFragment to grab the tapped order by id and position.
 */
package com.jallanex.ui.fragment;

import com.jallanex.bean.orders.OrderGrabBean;
import com.jallanex.utils.ToastUtils;

class GrabItemClickCallback extends com.jallanex.callback.ViewItemCallback<OrderGrabBean.OrderGrabListBean> {
    final GrabOrderFragment owner;
    GrabItemClickCallback(GrabOrderFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(int position, final OrderGrabBean.OrderGrabListBean data) {
        if (! owner.isNetworkConnected()) {
            ToastUtils.show(owner.getActivity(), "暂无可用网络");
        } else {
            if (data != null) {
                // The dialog is shown before the request starts; GrabOrderCallback dismisses it in
                // both onSuccess and onError.
                owner.loadingDialog.show();
                owner.grabOrder(data.getOrder_id(), position);
            }
        }
    }
}
