/*
 * Applies one page of the moments message list to the activity. It appends items, advances
 * pageIndex, sets the result and updates the empty text and end-of-data flag. It always finishes
 * by redrawing the adapter and ending the refresh. On error it shows the message as the empty text
 * and a toast.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.home.DiscoverMomentsMessageListBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class MessageListCallback implements ResponseCallback<DiscoverMomentsMessageListBean> {
    final DiscoverMomentsMessageListActivity activity;

    MessageListCallback(final DiscoverMomentsMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String remark) {
        // The error text doubles as the empty-list text. Clearing the end flag lets a later scroll
        // try again.
        this.activity.emptyTextView.setText(remark);
        this.activity.progressDialog.dismiss();
        this.activity.listView.setIsAllDataEnd(false);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.onRefreshComplete();
        ToastUtils.show(this.activity.context, remark);
        LogUtils.logError("alipay", remark);
    }

    @Override
    public void onSuccess(DiscoverMomentsMessageListBean momentsBean) {
        this.activity.progressDialog.dismiss();
        // Page 1 is a fresh load, so earlier items are dropped before this page's result is
        // applied.
        if (this.activity.pageIndex == 1) {
            this.activity.items.clear();
        }

        // An empty page means there are no messages when items is empty. Otherwise it marks the
        // end of the list with setIsAllDataEnd(true).
        if (momentsBean == null || momentsBean.getRemark() == null || momentsBean.getRemark().size() < 1) {
            if (ListUtils.isEmpty(this.activity.items)) {
                this.activity.listView.setIsAllDataEnd(false);
                this.activity.emptyTextView.setText("暂无消息");
            } else {
                this.activity.emptyTextView.setText("呀！快下拉重新加载一下吧");
                this.activity.listView.setIsAllDataEnd(true);
            }
        } else {
            this.activity.listBean = momentsBean;
            this.activity.listView.setIsAllDataEnd(false);
            ListUtils.addAll(this.activity.items, this.activity.listBean.getRemark());
            this.activity.adapter.setItems(this.activity.items);
            // pageIndex advances only when a page brings items. For example, after page 1 fills it
            // becomes 2, but an empty page leaves it unchanged.
            activity.pageIndex++;
            // -1 is Activity.RESULT_OK, so the caller launched with request code 901 sees a
            // success result once messages load.
            this.activity.setResult(-1);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.onRefreshComplete();
    }
}
