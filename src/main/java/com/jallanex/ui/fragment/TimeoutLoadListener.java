/*
 * Loads the next page of timed-out orders when the list reaches its last item, requesting the page
 * number that TimeoutOrderCallback.setItems advances. Without a network it toasts, sets the empty
 * text and posts TimeoutLoadRefreshTask to the list.
 */
package com.jallanex.ui.fragment;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.utils.ToastUtils;

/**
 * Timeout Order load
 */
class TimeoutLoadListener implements OnScrollLastLoadListener {
    final TimeoutOrderFragment owner;
    TimeoutLoadListener(TimeoutOrderFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReset(LoadingBottomLayout view, boolean changed) {
    
    }
    
    @Override
    public void onLoad() {
        if (! owner.isNetworkConnected()){
            ToastUtils.show(owner.getActivity(),"暂无可用网络");
            owner.emptyText.setText("暂无可用网络连接");
            owner.listView.post(new TimeoutLoadRefreshTask(this));
        } else{
            owner.emptyText.setText("呀！快上拉刷新一下吧");
            owner.loadPage(owner.page);
        }
    }
}
