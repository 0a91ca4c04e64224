/*
 * Merges pages of awaited orders into AwaitedOrderFragment's shared orderList, page counter and
 * adapter timer. setItems appends a page, replacing the list when page is 1, and then advances
 * page. reset clears page-1 data and chooses the empty-view text and end-of-data flag from whether
 * any rows remain. onError stops the loading UI and shows the message. The position field is fixed
 * at construction and decides whether row start times are cleared.
 */
package com.jallanex.ui.fragment;

import com.jallanex.bean.orders.OrderBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;

import java.util.List;

class AwaitedListCallback extends com.jallanex.callback.EventCallback<OrderBean.OrderListBean> {
    final AwaitedOrderFragment owner;
    final int position;
    AwaitedListCallback(AwaitedOrderFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onError(String msg) {
        super.onError(msg);
        // The timer is stopped only once the list is empty; with rows left it keeps running under
        // the error text.
        if (ListUtils.isEmpty(owner.orderList)) {
            owner.orderAdapter.stopTimer();
        }
        owner.listView.setIsAllDataEnd(false);
        owner.loadingDialog.dismiss();
        owner.orderAdapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
        owner.emptyText.setText(msg);
    }
    
    @Override
    public void setItems(List<OrderBean.OrderListBean> items) {
        LogUtils.logError("刷新");
        super.setItems(items);
        // On page 1 the list is replaced rather than extended, so a refresh does not duplicate
        // rows; for example, page 1 with 10 items leaves exactly those 10 rows, and page becomes
        // 2.
        if (owner.page == 1) {
            owner.orderList.clear();
        }
        owner.loadingDialog.dismiss();
        owner.listView.setIsAllDataEnd(false);
        ListUtils.addAll(owner.orderList, items);
        // clearStartTimes runs after the rows are added. On page 1, startTimer follows it, so
        // startTimer is the last call.
        if (position == 1) {
            owner.orderAdapter.clearStartTimes();
        }
        if (owner.page == 1) {
            owner.orderAdapter.startTimer();
        }
        // The increment comes after both page==1 checks. Moving it earlier would skip startTimer
        // for the first page.
        owner.page++;
        LogUtils.logError("刷新");
        owner.orderAdapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
    }
    
    @Override
    public void reset() {
        super.reset();
        // Only a first-page reset empties the list; a reset on a later page keeps the rows already
        // loaded.
        if (owner.page == 1) {
            owner.orderList.clear();
        }
        owner.loadingDialog.dismiss();
        // An empty list gets the no-orders text, a stopped timer and an open footer; a non-empty
        // list is marked as having reached its end.
        if (ListUtils.isEmpty(owner.orderList)) {
            owner.emptyText.setText("您还没有鉴定的宝贝呢");
            owner.orderAdapter.stopTimer();
            owner.listView.setIsAllDataEnd(false);
        } else {
            owner.emptyText.setText("呀！快下拉重新加载一下吧");
            owner.listView.setIsAllDataEnd(true);
        }
        owner.listView.onRefreshComplete();
        owner.orderAdapter.notifyDataSetChanged();
    }
}
