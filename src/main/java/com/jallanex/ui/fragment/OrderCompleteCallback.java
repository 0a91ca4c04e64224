package com.jallanex.ui.fragment;

import com.jallanex.bean.orders.OrderBean;
import com.jallanex.utils.ListUtils;

import java.util.List;

/**
 * Fills OrderCompleteFragment's list from paged order replies. setItems appends a page and
 * advances page; reset clears page-1 data and chooses the empty text and end-of-data flag; onError
 * stops the loading UI and shows the message. Unlike the awaited-list callback, it starts or stops
 * no adapter timer.
 */
class OrderCompleteCallback extends com.jallanex.callback.EventCallback<OrderBean.OrderListBean> {
    final OrderCompleteFragment owner;
    OrderCompleteCallback(OrderCompleteFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onError(String msg) {
        super.onError(msg);
        owner.loadingDialog.dismiss();
        owner.listView.setIsAllDataEnd(false);
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
        owner.emptyText.setText(msg);
    }
    
    @Override
    public void setItems(List<OrderBean.OrderListBean> items) {
        super.setItems(items);
        if (owner.page == 1) {
            owner.orderList.clear();
        }
        owner.loadingDialog.dismiss();
        owner.listView.setIsAllDataEnd(false);
        // page is incremented before the rows are added, but the page == 1 check has already run,
        // so page 1 with 10 items ends with those 10 rows and page 2.
        owner.page++;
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
        // An empty list shows the no-orders text and leaves the footer open; a filled list is
        // marked as having reached its end.
        if (ListUtils.isEmpty(owner.orderList)) {
            owner.emptyText.setText("您还没有鉴定的宝贝呢");
            owner.listView.setIsAllDataEnd(false);
            
        } else {
            owner.emptyText.setText("呀！快下拉重新加载一下吧");
            owner.listView.setIsAllDataEnd(true);
        }
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
    }
}
