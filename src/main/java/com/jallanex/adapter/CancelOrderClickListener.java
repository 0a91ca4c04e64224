/*
 * Handles a tap on an awaited order's cancel button. It passes the order to the adapter's listener
 * through onItemClick, with the fixed value 100 in the position slot instead of the row index, and
 * then logs an error-level message.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.orders.OrderBean;
import com.jallanex.utils.LogUtils;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderAwaitedAdapter adapter;
    final OrderBean.OrderListBean bean;

    CancelOrderClickListener(OrderAwaitedAdapter adapter, OrderBean.OrderListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(100, bean);
        LogUtils.logError("我取消了");
    }
}
