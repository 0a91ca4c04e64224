/*
 * Runnable posted by MessageLoadMoreListener when offline; it reaches the list through that
 * listener's fragment and ends the refresh without any request.
 */
package com.jallanex.ui.fragment;

/***关闭下拉刷新***/
class MessageRetryRefreshRunnable implements Runnable{
    final MessageLoadMoreListener  parent;
    MessageRetryRefreshRunnable(MessageLoadMoreListener p){
        parent = p;
    }
    @Override
    public void run() {
        parent.fragment.listView.onRefreshComplete();
    }
}
