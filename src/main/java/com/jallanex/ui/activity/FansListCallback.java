/*
 * Applies a page of fan results to the fans activity. Page 1 clears the list first. A non-empty
 * result is appended and advances the page, while an empty one may mark the end of the data. An
 * error toasts the message and reopens load-more. Both paths dismiss the loading dialog, finish
 * the refresh and refresh the adapter.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.FansListBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class FansListCallback implements ResponseCallback<FansListBean> {
    final FansActivity activity;

    FansListCallback(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FansListBean data) {
        // A page of 1 means a fresh load, so earlier rows are cleared before the new ones are
        // appended.
        if (activity.page == 1) {
            activity.fansList.clear();
        }
        activity.loadingDialog.dismiss();
        if (data != null && data.getFollow() != null && data.getFollow().size() >= 1) {
            activity.fansListBean = data;
            ListUtils.addAll(activity.fansList, activity.fansListBean.getFollow());
            activity.fansAdapter.replaceItems(activity.fansList);
            activity.page = activity.page + 1;
            activity.listView.setIsAllDataEnd(false);
        } else {
            // The end flag is set only when more than one fan is already listed. With zero or one
            // row it stays as it was.
            if (activity.fansList.size() > 1) {
                activity.listView.setIsAllDataEnd(true);
            }
            LogUtils.debugWithTag("Tag", "T是null");
        }
        activity.listView.onRefreshComplete();
        activity.fansAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        activity.loadingDialog.dismiss();
        activity.listView.setIsAllDataEnd(false);
        ToastUtils.show(activity, message);
        activity.fansAdapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }
}
