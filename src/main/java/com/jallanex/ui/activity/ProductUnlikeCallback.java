/*
 * Result callback for removing the user's like from a product moment. On error the server's
 * message is toasted. On success the like whose remark id matches is removed from
 * activity.likeList and from the bean's like list. The like grid and its section are then shown or
 * hidden by whether any likes remain, and a details_like broadcast carries the product and remark
 * ids.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

import java.util.List;

class ProductUnlikeCallback extends EventCallback {
    final DiscoverMomentsProductActivity activity;
    final String remarkId;

    ProductUnlikeCallback(final DiscoverMomentsProductActivity activity, final String remark) {
        this.activity = activity;
        this.remarkId = remark;
    }

    @Override
    public void onError(String remark) {
        super.onError(remark);
        ToastUtils.show(this.activity.context, remark);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // With no bean or no likes, success changes nothing: no refresh and no broadcast.
        if (this.activity.treasuryBean == null || ListUtils.isEmpty(this.activity.treasuryBean.getLike())) {
            return;
        }
        List<MomentsLikeBean> list = this.activity.treasuryBean.getLike();
        // One index i is used for both lists, so likeList must hold the same entries in the same
        // order as the bean's like list; only the first match is removed.
        for (int i = 0; i < list.size(); i++) {
            if (this.activity.treasuryBean.getLike().get(i).getRemark_id().equals(this.remarkId)) {
                this.activity.likeList.remove(i);
                this.activity.treasuryBean.getLike().remove(i);
                this.activity.treasuryBean.setSelf_like_id("0");
                break;
            }
        }
        // The menu, grid and broadcast below run even when no remark id matched, in which case the
        // lists and self_like_id stay unchanged.
        this.activity.refreshLikeMenu();
        this.activity.likeAdapter.notifyDataSetChanged();
        if (ListUtils.isEmpty(this.activity.treasuryBean.getLike())) {
            this.activity.likeGrid.setVisibility(View.GONE);
            this.activity.likeLayout.setVisibility(View.GONE);
        } else {
            this.activity.likeGrid.setVisibility(View.VISIBLE);
            this.activity.likeLayout.setVisibility(View.VISIBLE);
        }
        this.activity.refreshCommentVisibility();
        Intent localIntent = new Intent();
        localIntent.putExtra("pro_id", this.activity.proId);
        localIntent.putExtra("type", "1");
        localIntent.putExtra("remark_id", this.remarkId);
        localIntent.setAction("details_like");
        this.activity.context.sendBroadcast(localIntent);
    }
}
