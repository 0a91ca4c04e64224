/*
 * Load-more listener for the message list: onLoad asks MessageFragment to request messages. With
 * no network it instead posts a MessageRetryRefreshRunnable that only ends the refresh state.
 */
package com.jallanex.ui.fragment;

import com.jallanex.widget.LoadingBottomLayout;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;

/***消息加载更多数据及没有更多数据监听***/
class MessageLoadMoreListener implements OnScrollLastLoadListener{
    final  MessageFragment fragment;

    MessageLoadMoreListener(MessageFragment f){
     fragment = f;
    }

    @Override
    public void onReset(LoadingBottomLayout loadingBottomLayout, boolean b) {

    }

    @Override
    public void onLoad() {
        if (!fragment.isNetworkConnected()) {
            // The return skips the request entirely, and posting to the list view runs the
            // completion after this callback returns.
            fragment.listView.post(new MessageRetryRefreshRunnable(this));
            return;
        }
        fragment.requestMessages();
    }
}
