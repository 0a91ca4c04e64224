/*
 * Handles a tap on a RemarkAdapter row. It keeps the adapter, position and verdict captured at
 * bind time, and if the adapter's listener is set it passes them to onItemDrag.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;

class RemarkItemClickListener implements View.OnClickListener {
    final RemarkAdapter adapter;
    final int position;
    final OrderRemarkBean item;

    RemarkItemClickListener(RemarkAdapter adapter, int position, OrderRemarkBean item) {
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
