/*
 * Applies each page of remarks to ObjectDetailsAudioActivity, with remarkType acting as the page
 * counter. At 1 the list is cleared first, and each non-empty page is appended and advances the
 * counter. The all-data-end flag is set only when a load brings nothing new while remarks are
 * already shown. Every outcome ends by refreshing the adapter, completing the pull and closing the
 * progress dialog.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderAllRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;

import java.util.List;

//用户评论
class RemarkListCallback extends EventCallback<OrderAllRemarkBean> {
    final ObjectDetailsAudioActivity activity;

    RemarkListCallback(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void onError(String code) {
        super.onError(code);
        // A failed load never marks the end, so a later scroll can try again.
        activity.pullToRefreshScrollView.setIsAllDataEnd(false);
        activity.progressDialog.dismiss();
        activity.remarkAdapter.notifyDataSetChanged();
        activity.pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void onSuccess(OrderAllRemarkBean dataBean) {
        super.onSuccess(dataBean);
        if(dataBean != null){
            if(activity.remarkType == 1){
                activity.remarkList.clear();
            }
            List tempRemarkList = dataBean.getRemark();
            if(!ListUtils.isEmpty(tempRemarkList)){
                // The emptyView header is removed only when the first remarks arrive. For example,
                // a first page of 10 onto an empty list drops the header, adds 10 items and moves
                // remarkType from 1 to 2.
                if(ListUtils.isEmpty(activity.remarkList)){
                    if(activity.userCommentListView.getHeaderViewsCount() > 0){
                        activity.userCommentListView.removeHeaderView(activity.emptyView);
                    }
                }
                ListUtils.addAll(activity.remarkList,tempRemarkList);
                activity.remarkType++;
                activity.pullToRefreshScrollView.setIsAllDataEnd(false);
            }else {
                if(ListUtils.isEmpty(activity.remarkList)){
                    activity.pullToRefreshScrollView.setIsAllDataEnd(false);
                }else{
                    activity.pullToRefreshScrollView.setIsAllDataEnd(true);
                }
            }
        }else {
            if(ListUtils.isEmpty(activity.remarkList)){
                activity.pullToRefreshScrollView.setIsAllDataEnd(false);
            }else{
                activity.pullToRefreshScrollView.setIsAllDataEnd(true);
            }
        }
        activity.remarkAdapter.notifyDataSetChanged();
        activity.pullToRefreshScrollView.onRefreshComplete();
        activity.progressDialog.dismiss();
    }
}
