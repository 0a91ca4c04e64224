/*
 * Handles the reply to cancelling a grabbed order, a request started from
 * AwaitedItemClickCallback, and reaches AwaitedOrderFragment through owner.owner. On error it
 * stops the loading UI and shows the message in the empty view. setTitle toasts the given title.
 * When offline it then posts a retry task to the list; otherwise it resets paging to 1 and
 * requests the first page again with mode 1.
 */
package com.jallanex.ui.fragment;

import com.jallanex.bean.orders.OrderBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class AwaitedDetailCallback extends com.jallanex.callback.EventCallback<OrderBean.OrderListBean> {
    final AwaitedItemClickCallback owner;
    AwaitedDetailCallback(AwaitedItemClickCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onError(String msg) {
        super.onError(msg);
        // The adapter timer is stopped only when no orders remain, so rows that are still shown
        // keep ticking.
        if (ListUtils.isEmpty(owner.owner.orderList)) {
            owner.owner.orderAdapter.stopTimer();
        }
        owner.owner.listView.setIsAllDataEnd(false);
        owner.owner.loadingDialog.dismiss();
        owner.owner.orderAdapter.notifyDataSetChanged();
        owner.owner.listView.onRefreshComplete();
        owner.owner.emptyText.setText(msg);
    }
    
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        ToastUtils.show(owner.owner.getActivity(), title);
        if (! owner.owner.isNetworkConnected()){
            ToastUtils.show(owner.owner.getActivity(),"暂无可用网络");
            owner.owner.emptyText.setText("暂无可用网络连接");
            owner.owner.listView.post(new AwaitedDetailRefreshTask(this));
        } else{
            owner.owner.emptyText.setText("呀！快上拉刷新一下吧");
            // Setting page back to 1 before the request restarts paging from the first page
            // instead of continuing after the last page loaded.
            owner.owner.page = 1;
            owner.owner.listView.hideLoading();
            LogUtils.logError("下拉刷新");
            owner.owner.requestOrders(owner.owner.page, 1);
        }
    }
    
    @Override
    public void reset() {
        super.reset();
    }
}
