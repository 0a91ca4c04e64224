/*
 * Fills RemarkListActivity's remark list from one page of the expert's remarks. On success, page 1
 * first clears the old remarks; a non-empty page is appended and advances page, and an empty or
 * null page sets the empty text and the list's end flag. On error the message becomes the empty
 * text. Both paths dismiss the loading dialog, end the pull refresh and redraw the list.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.user.ExpertAllRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;

import java.util.List;

/**
 * @Tags 专家评论列表回调
 */
class ExpertRemarkListCallback extends EventCallback<ExpertAllRemarkBean> {
    final RemarkListActivity activity;
    ExpertRemarkListCallback(RemarkListActivity activity) {
        this.activity = activity;
    }

    /**
     * 错误提示回调
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        activity.listView.setIsAllDataEnd(false);
        activity.emptyText.setText(errorMsg);
        activity.loadingDialog.dismiss();
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ExpertAllRemarkBean item) {
        super.onSuccess(item);
        //获取数据成功
        //如果是刷新就把之前保存的数据清空
        if(activity.page==1) {
            activity.remarks.clear();
        }

        if (item != null) {
            List list = item.getRemark();
            if (!ListUtils.isEmpty(list)) {
                //列表不空
                ListUtils.addAll(activity.remarks, list);
                // page advances only when rows arrive, so a load after an empty page asks for the
                // same page again.
                activity.page++;
                activity.listView.setIsAllDataEnd(false);
            } else if (ListUtils.isEmpty(activity.remarks)) {
                activity.listView.setIsAllDataEnd(false);
                activity.emptyText.setText("暂无更多的评论");
            } else {
                // The end flag is set only when earlier rows exist; with no rows at all it stays
                // false.
                activity.emptyText.setText("呀！快下拉重新加载一下吧");
                activity.listView.setIsAllDataEnd(true);
            }
        } else if (ListUtils.isEmpty(activity.remarks)) {
            activity.listView.setIsAllDataEnd(false);
            activity.emptyText.setText("暂无更多的评论");
        } else {
            activity.listView.setIsAllDataEnd(true);
            activity.emptyText.setText("呀！快下拉重新加载一下吧");
        }

        // 刷新列表
        activity.adapter.notifyDataSetChanged();

        //隐藏动画指示器
        activity.listView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }
}
