/*
 * Keeps TimeoutOrderFragment's order list in step with paged replies. setItems appends a page,
 * replacing the list on page 1, and advances page. reset clears page-1 data, then sets the empty
 * text and end-of-data flag from whether any rows remain. onError stops the loading UI and shows
 * the message.
 */
package com.jallanex.ui.fragment;

import com.jallanex.bean.orders.OrderBean;
import com.jallanex.utils.ListUtils;

import java.util.List;

class TimeoutOrderCallback extends com.jallanex.callback.EventCallback<OrderBean.OrderListBean> {
    final TimeoutOrderFragment owner;
    TimeoutOrderCallback(TimeoutOrderFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onError(String msg) {
        super.onError(msg);
        owner.listView.setIsAllDataEnd(false);
        owner.loadingDialog.dismiss();
        owner.listView.onRefreshComplete();
        owner.adapter.notifyDataSetChanged();
        owner.emptyText.setText(msg);
    }
    @Override
    public void setItems(List<OrderBean.OrderListBean> items) {
        super.setItems(items);
        if (owner.page == 1) {
            owner.orderList.clear();
        }
        owner.loadingDialog.dismiss();
        // page++ comes after the page == 1 check that clears the list, so the first reply replaces
        // the old rows before page becomes 2.
        owner.page++;
        owner.listView.setIsAllDataEnd(false);
        ListUtils.addAll(owner.orderList, items);
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
    }
    @Override
    public void reset() {
        super.reset();
        if (owner.page == 1) {
            owner.orderList.clear();
        }
        owner.loadingDialog.dismiss();
        // An empty list shows the no-timeout-orders text and keeps the footer open; a filled list
        // is marked as having reached its end.
        if (ListUtils.isEmpty(owner.orderList)) {
            owner.emptyText.setText("您还没有超时订单");
            owner.listView.setIsAllDataEnd(false);
        } else {
            owner.emptyText.setText("呀！快下拉重新加载一下吧");
            owner.listView.setIsAllDataEnd(true);
        }
        owner.listView.onRefreshComplete();
        owner.adapter.notifyDataSetChanged();
    }
}
