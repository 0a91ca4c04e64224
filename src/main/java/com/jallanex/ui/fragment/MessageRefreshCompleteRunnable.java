/*
 * Runnable that ends the pull-to-refresh state of MessageFragment's list when it is posted.
 */
package com.jallanex.ui.fragment;

/***关闭下拉刷新***/
class MessageRefreshCompleteRunnable implements Runnable{
    final MessageFragment fragment;
    MessageRefreshCompleteRunnable(MessageFragment f){
    fragment = f;
    }
    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
    }
}
