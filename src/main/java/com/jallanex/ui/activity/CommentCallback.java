/*
 * Handles the server reply to posting a comment on the product detail screen. On success it adds
 * the returned remark to the activity's comment list view, shows that list, refreshes comment
 * visibility and clears the input. It then broadcasts a "details_comment" intent with pro_id, the
 * remark and a type, and scrolls to the bottom. On error it toasts the message. The activity's
 * loading dialog is dismissed on both paths.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class CommentCallback extends EventCallback<OrderRemarkBean> {
    final DiscoverMomentsProductActivity activity;
    final String type;

    CommentCallback(final DiscoverMomentsProductActivity activity, final String strType) {
        this.activity = activity;
        this.type = strType;
    }

    @Override
    public void onError(String remark) {
        super.onError(remark);
        ToastUtils.show(this.activity.context, remark);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(OrderRemarkBean orderRemarkBean) {
        super.onSuccess(orderRemarkBean);
        this.activity.loadingDialog.dismiss();
        // When the reply or the activity's treasuryBean is null, dismissing the dialog is the only
        // work done.
        if (orderRemarkBean != null && this.activity.treasuryBean != null) {
            List<OrderRemarkBean> list = this.activity.treasuryBean.getRemark();
            String type2;
            // Type "2" is broadcast as "0", and any other type is broadcast as "1"; for other
            // types the item only goes through the view's addItem.
            if (this.type.equals("2")) {
                type2 = "0";
                // With no existing remarks, a new one-item list is set on treasuryBean and handed
                // to the view with setDatas. Otherwise the item is added through the view.
                if (ListUtils.isEmpty(list)) {
                    List<OrderRemarkBean> comments = new ArrayList<>();
                    comments.add(orderRemarkBean);
                    this.activity.treasuryBean.setRemark(comments);
                    this.activity.commentListView.setDatas(this.activity.treasuryBean.getRemark());
                } else if (!ListUtils.isEmpty(list)) {
                    this.activity.commentListView.addItem(orderRemarkBean);
                }
            } else {
                type2 = "1";
                this.activity.commentListView.addItem(orderRemarkBean);
            }
            // A list view that is GONE is made visible now that it holds the new item.
            if (this.activity.commentListView.getVisibility() == View.GONE) {
                this.activity.commentListView.setVisibility(View.VISIBLE);
            }
            this.activity.refreshCommentVisibility();
            this.activity.clearInputText();
            // The broadcast is sent after the local views are updated, so local views already hold
            // the new remark when it goes out.
            Intent localIntent = new Intent();
            localIntent.putExtra("pro_id", this.activity.proId);
            localIntent.putExtra("orderRemarkBean", orderRemarkBean);
            localIntent.putExtra("type", type2);
            localIntent.setAction("details_comment");
            this.activity.context.sendBroadcast(localIntent);
            ViewUtils.scrollToBottom(this.activity.scrollView);
        }
    }
}
