/*
 * Handles a tap on an awaited order's accept button. It keeps the adapter, row position and order
 * captured at bind time, and if the adapter has a listener it passes them to onItemClick.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.OrderBean;

class AcceptOrderClickListener implements View.OnClickListener {
    final OrderAwaitedAdapter adapter;
    final int position;
    final OrderBean.OrderListBean bean;

    AcceptOrderClickListener(OrderAwaitedAdapter adapter, int position, OrderBean.OrderListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, bean);
        }
    }
}
