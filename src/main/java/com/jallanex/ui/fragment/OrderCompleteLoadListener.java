/*
 * Fetches the next page of completed orders when the list is scrolled to its end. When offline it
 * instead toasts, sets the empty text and posts OrderCompleteLoadRefreshTask to the list.
 */
package com.jallanex.ui.fragment;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.utils.ToastUtils;

class OrderCompleteLoadListener implements OnScrollLastLoadListener {
    final OrderCompleteFragment owner;
    OrderCompleteLoadListener(OrderCompleteFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onLoad() {
        if (! owner.isNetworkConnected()){
            ToastUtils.show(owner.getActivity(),"暂无可用网络");
            owner.emptyText.setText("暂无可用网络连接");
            owner.listView.post(new OrderCompleteLoadRefreshTask(this));
        } else{
            owner.emptyText.setText("呀！快上拉刷新一下吧");
            // page is not reset here, so a load-more asks for the page after the last one
            // OrderCompleteCallback.setItems received.
            owner.loadPage(owner.page);
        }
    }
    
    @Override
    public void onReset(LoadingBottomLayout view, boolean changed) {
    }
}
