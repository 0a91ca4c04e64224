/*
 * Click handler for one avatar in the like grid: it keeps the owning adapter, the cell position
 * and the bean, and it passes the last two to the adapter's like listener when one is set.
 */
package com.jallanex.adapter;

import android.view.View;

import com.jallanex.bean.product.MomentsLikeBean;

class LikeClickListener implements View.OnClickListener {

    final MomentsLikeGridAdapter owner;
    final int pos;
    final MomentsLikeBean item;

    LikeClickListener(MomentsLikeGridAdapter owner, int pos, MomentsLikeBean item) {
        this.owner = owner;
        this.pos = pos;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onLikeClick(pos, item);
        }
    }
}
