/*
 * Routes clicks from the awaited-order list. Action code 100 cancels the grab of the clicked
 * order, and AwaitedDetailCallback handles the reply. Any other position opens AppraisalActivity
 * for that order, but only when the network is up.
 */
package com.jallanex.ui.fragment;

import android.content.Intent;

import com.jallanex.api.OrderApi;
import com.jallanex.bean.orders.OrderBean;
import com.jallanex.ui.activity.AppraisalActivity;
import com.jallanex.utils.ToastUtils;

class AwaitedItemClickCallback extends com.jallanex.callback.ViewItemCallback<OrderBean.OrderListBean> {
    final AwaitedOrderFragment owner;
    AwaitedItemClickCallback(AwaitedOrderFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(int position, final OrderBean.OrderListBean data) {
        // position 100 is a special action code, not a list position
        if(position == 100){
            // owner.tag is passed straight through to the API call, and the reply goes to a new
            // AwaitedDetailCallback wrapping this listener.
            OrderApi.cancelGrab(owner.getActivity(),data.getOrder_id(),owner.tag, new AwaitedDetailCallback(this));
        }else {
            if (! owner.isNetworkConnected()) {
                ToastUtils.show(owner.getActivity(), "暂无可用网络");
            } else {
                if (data != null) {
                    Intent i = new Intent(owner.getActivity(), AppraisalActivity.class);
                    i.putExtra("orderId", data.getOrder_id());
                    i.putExtra("position", position);
                    // The parent fragment starts the activity, so the parent's onActivityResult
                    // receives request code 200 together with the orderId and position extras.
                    owner.getParentFragment().startActivityForResult(i, 200);
                }
            }
        }
    }
}
