/*
 * Click handler for one grab-order row that captures the row position and item at bind time. It
 * reads the adapter's listener at click time, so a listener set after binding still gets the
 * click, and a click with no listener does nothing.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.OrderGrabBean;

class GrabClickListener implements View.OnClickListener {
    final GrabOrderAdapter adapter;
    final int position;
    final OrderGrabBean.OrderGrabListBean item;

    GrabClickListener(GrabOrderAdapter adapter, int position, OrderGrabBean.OrderGrabListBean item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, item);
        }
    }
}
