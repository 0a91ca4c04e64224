/*
 * Handles the reply to liking a product on the detail screen. On success it builds a
 * MomentsLikeBean from the returned remark and adds it to treasuryBean's likes, recording it as
 * the viewer's own like. It then rebuilds likeList for the grid adapter, refreshes the like menu
 * and visibilities, and broadcasts the like. On error it toasts the message.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class LikeCallback extends EventCallback<OrderRemarkBean> {
    final DiscoverMomentsProductActivity activity;

    LikeCallback(final DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String remark) {
        super.onError(remark);
        ToastUtils.show(this.activity.context, remark);
    }

    @Override
    public void onSuccess(OrderRemarkBean orderRemarkBean) {
        super.onSuccess(orderRemarkBean);
        if (orderRemarkBean != null) {
            // Only the from user, product id, name, remark id and thumbnail are copied. The remark
            // id is also stored as the self like id below.
            MomentsLikeBean temp = new MomentsLikeBean();
            temp.setFrom_user_id(orderRemarkBean.getFrom_user_id());
            temp.setProd_id(orderRemarkBean.getProd_id());
            temp.setUser_name(orderRemarkBean.getUser_name());
            temp.setRemark_id(orderRemarkBean.getRemark_id());
            temp.setUser_thumb(orderRemarkBean.getUser_thumb());
            // An empty or null like list is replaced by a new one-item list rather than appended
            // to.
            if (ListUtils.isEmpty(this.activity.treasuryBean.getLike())) {
                List<MomentsLikeBean> list = new ArrayList<>();
                list.add(temp);
                this.activity.treasuryBean.setLike(list);
            } else {
                this.activity.treasuryBean.getLike().add(temp);
            }
            // Storing the remark id here gives onUnlikeClick a self like id to send later.
            this.activity.treasuryBean.setSelf_like_id(orderRemarkBean.getRemark_id());
            // likeList is cleared and refilled so the grid adapter shows exactly treasuryBean's
            // likes.
            this.activity.likeList.clear();
            ListUtils.addAll(this.activity.likeList, this.activity.treasuryBean.getLike());
            this.activity.likeAdapter.notifyDataSetChanged();
            this.activity.refreshLikeMenu();
            // The grid and its layout are shown or hidden together, according to whether any likes
            // exist.
            if (ListUtils.isEmpty(this.activity.treasuryBean.getLike())) {
                this.activity.likeGrid.setVisibility(View.GONE);
                this.activity.likeLayout.setVisibility(View.GONE);
            } else {
                this.activity.likeGrid.setVisibility(View.VISIBLE);
                this.activity.likeLayout.setVisibility(View.VISIBLE);
            }
            this.activity.refreshCommentVisibility();
            // Action "details_like" with type "0" marks a like. ProductUnlikeCallback sends the same
            // action with type "1".
            Intent localIntent = new Intent();
            localIntent.putExtra("pro_id", this.activity.proId);
            localIntent.putExtra("orderRemarkBean", orderRemarkBean);
            localIntent.putExtra("type", "0");
            localIntent.setAction("details_like");
            this.activity.context.sendBroadcast(localIntent);
        }
    }
}
