/*
 * Loads the next page of awaited orders when the list is scrolled to its last item. When offline
 * it shows a toast and empty-view text and posts AwaitedLoadRefreshTask to the list instead of
 * sending a request.
 */
package com.jallanex.ui.fragment;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.utils.ToastUtils;

class AwaitedLoadListener implements OnScrollLastLoadListener {
    final AwaitedOrderFragment owner;
    AwaitedLoadListener(AwaitedOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoad() {
        if (! owner.isNetworkConnected()){
            ToastUtils.show(owner.getActivity(),"暂无可用网络");
            owner.emptyText.setText("暂无可用网络连接");
            owner.listView.post(new AwaitedLoadRefreshTask(this));
        } else{
            owner.emptyText.setText("呀！快上拉刷新一下吧");
            // page is not reset here, because AwaitedListCallback.setItems already advances it
            // after each page; mode 2 tells this load-more call apart from the refresh path, which
            // uses mode 1.
            owner.requestOrders(owner.page, 2);
        }
    }
    
    @Override
    public void onReset(LoadingBottomLayout view, boolean changed) {
    }
}
