/*
 * Handles a tap on a verdict row's avatar. It keeps the adapter, position and verdict captured at
 * bind time, and if the adapter has a listener it reports them through onItemDrag rather than
 * onItemClick.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;

class OrderRemarkClickListener implements View.OnClickListener {
    final OrderRemarkAdapter adapter;
    final int position;
    final OrderRemarkBean item;

    OrderRemarkClickListener(OrderRemarkAdapter adapter, int position, OrderRemarkBean item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemDrag(position, item);
        }
    }
}
