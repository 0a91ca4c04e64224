/*
 * Handles the reply to a paged message-list request for MessageFragment. A reply while page is 1
 * first clears the shown items. A non-empty reply appends its notices, hands them to the adapter
 * and advances page. An empty or null reply leaves page as it was. In every case the loading
 * dialog closes, the pull-to-refresh finishes and the adapter redraws.
 */
package com.jallanex.ui.fragment;

import com.jallanex.bean.mqtt.MessageListBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

/***消息列表数据***/
class MessageListCallback implements ResponseCallback<MessageListBean> {
    final MessageFragment fragment;

    MessageListCallback(MessageFragment f){
        fragment = f;
    }

    @Override
    public void onSuccess(MessageListBean t) {
        if (fragment.page == 1) {
            fragment.messageItems.clear();
        }
        fragment.loadingDialog.dismiss();
        if (null == t || null == t.getNotice() ||
                t.getNotice().size() < 1) {
            // An empty page marks the end of data only when at least one item is already shown.
            if (fragment.messageItems.size() > 0) {
                fragment.listView.setIsAllDataEnd(true);
            }
            LogUtils.logError("Tag", "T是null");
        } else {
            fragment.messageList = t;
            ListUtils.addAll(fragment.messageItems, fragment.messageList.getNotice());
            fragment.messageAdapter.setItems(fragment.messageItems);
            // page moves from 2 to 3 only here, after a non-empty reply; an empty reply or an
            // error leaves it unchanged.
            fragment.page++;
            fragment.listView.setIsAllDataEnd(false);
        }
        fragment.listView.onRefreshComplete();
        fragment.messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String s) {
        fragment.loadingDialog.dismiss();
        // Clearing the end flag on error lets a later load-more try again.
        fragment.listView.setIsAllDataEnd(false);
        ToastUtils.show(fragment.getActivity(), s);
        fragment.messageAdapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
    }
}
