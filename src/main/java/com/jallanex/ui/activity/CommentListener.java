/*
 * Routes taps on remarks in a comment list back to the owning product activity. A plain tap on a
 * remark always asks the activity to delete it. A long press compares the signed-in user id with
 * the remark's author, deleting the user's own remarks and replying to anyone else's. Text taps
 * and text long presses do nothing.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.moment.CommentProListview;

class CommentListener implements CommentProListview.OnCommentProListener {
    final DiscoverMomentsProductActivity activity;

    CommentListener(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClick(int position, String tContent) {

    }

    @Override
    public void onRemarkClick(int position, OrderRemarkBean remarkBean) {
        activity.onRemarkDelete(position);
    }

    @Override
    public void onRemarkLongClick(int position, OrderRemarkBean remarkBean) {
        // A missing or empty user id leaves isSelf false, so the long press falls through to
        // reply.
        boolean isSelf = false;
        String userUid = UserUtils.getUserId(activity.context);
        if (!StringUtils.isEmpty(userUid)) {
            if (remarkBean.getFrom_user_id().equals(userUid)) {
                isSelf = true;
            }
        }
        if (isSelf) {
            activity.onRemarkDelete(position);
        } else {
            activity.onRemarkReply(position, remarkBean);
        }
    }

    @Override
    public void onTextLongClick(int position, String tContent) {

    }
}
