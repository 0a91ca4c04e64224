/*
 * Routes a tap on one remark in a post's comment list to the adapter's item click listener. The
 * post comes from the view holder's data position and the remark from the tapped index.
 * onCommentItemClick is called when the current user wrote the remark; otherwise onContentAction
 * gets the remark's user name and ids.
 */
package com.jallanex.adapter;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.moment.CommentListView;

/**
 * Listener response when the item is pressed.
 */
class MomentsRemarkClickListener implements CommentListView.OnItemClickListener {

    final MomentsAdapter.MomentsViewHolder owner;

    MomentsRemarkClickListener(MomentsAdapter.MomentsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        if (owner.adapter.itemClickListener == null)// if null, the item cannot be clicked
            return;

        // A negative data position drops the tap, so getItem is only called with a position of 0
        // or above.
        int pos = owner.getDataPosition();
        if (pos < 0)
            return;

        TreasuryDetilasBean item = owner.adapter.getItem(pos);
        // Each check guards the get below: with two remarks, a tap at position 2 meets size() <=
        // position and returns.
        if (item == null || ListUtils.isEmpty(item.getRemark()) || item.getRemark().size() <= position || item.getRemark().get(position) == null)
            return;
        OrderRemarkBean bean = item.getRemark().get(position);
        // A remark missing its sender, product or remark id is ignored; the top remark id is
        // passed on unchecked.
        if (StringUtils.isEmpty(bean.getFrom_user_id()) || StringUtils.isEmpty(bean.getProd_id()) ||
                StringUtils.isEmpty(bean.getRemark_id())) {
            return;
        }

        String userId = UserUtils.getUserId(owner.itemView.getContext());
        boolean isUser = false;
        // An empty user id never matches, so without one every remark goes to onContentAction.
        if (!StringUtils.isEmpty(userId) && bean.getFrom_user_id().equals(userId)) {
            isUser = true;// The comment was sent by the current user.
        }
        if (isUser) {
            owner.adapter.itemClickListener.onCommentItemClick(pos, position, owner.adapter.getItem(pos));
        } else {
            owner.adapter.itemClickListener.onContentAction(pos, bean.getUser_name(), bean.getFrom_user_id(), bean.getProd_id(), bean.getRemark_id(), bean.getTop_remark_id());
        }
    }
}
