/*
 * Applies a remark-list response to the evaluate list activity by ending the pull-to-refresh,
 * filling its remarks list and setting the empty-view text. A non-empty page is appended and
 * advances pageIndex. An empty page or null data leaves the list as it is and picks a message by
 * whether any remarks were loaded before. Every path ends by refreshing the adapter and dismissing
 * the loading dialog.
 */
package com.jallanex.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jallanex.bean.orders.OrderAllRemarkBean;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;

import java.util.List;

class EvaluateListCallback extends EventCallback<OrderAllRemarkBean> {
    final EvaluateListActivity activity;

    EvaluateListCallback(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        activity.emptyTextView.setText(message);
        activity.listView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(OrderAllRemarkBean data) {
        super.onSuccess(data);
        if (data != null) {
            activity.listView.onRefreshComplete();
            List<OrderRemarkBean> dataList = data.getRemark();
            if (!ListUtils.isEmpty(dataList)) {
                ListUtils.addAll(activity.remarks, dataList);
                // pageIndex moves only when a page brought items, so a request after an empty
                // answer asks for the same page again.
                activity.pageIndex++;
            } else {
                activity.listView.onRefreshComplete();
                if (ListUtils.isEmpty(activity.remarks)) {
                    activity.emptyTextView.setText("暂无更多的评论");
                } else {
                    activity.emptyTextView.setText("呀！快下拉重新加载一下吧");
                    activity.addFooterItem();
                }
                // With no more remarks returned, only pulling from the start stays enabled, so
                // further pulls from the end no longer trigger loads.
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            activity.listView.onRefreshComplete();
            if (ListUtils.isEmpty(activity.remarks)) {
                activity.emptyTextView.setText("暂无更多的评论");
            } else {
                activity.emptyTextView.setText("呀！快下拉重新加载一下吧");
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.loadingDialog.dismiss();

    }
}
