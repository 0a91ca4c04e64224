/*
 * Receives row actions from MomentsAdapter on the moments list and routes them to
 * DiscoverMomentsActivity. Handlers that act usually check the network first and toast and return
 * if it is down. They then check checkLogin, and then validate the position and the bean's
 * prodinfo. A like goes to loadComments, and an unlike goes to loadProductDetail with the viewer's
 * own like id. A delete opens showDeleteDialog, and a comment tap posts a delayed
 * DelayedMomentsSend. A reply inside the content goes to prepareReply, a video opens a new screen,
 * and a tap on the viewer's own comment opens showShareDialog. Several callbacks are empty.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.jallanex.adapter.MomentsAdapter;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.orders.TreasuryInfoBean;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;

class DiscoverMomentsItemListener implements MomentsAdapter.OnMomentsActionListener {
    final DiscoverMomentsActivity activity;

    DiscoverMomentsItemListener(DiscoverMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGridClick(int position, int imageIndex, TreasuryDetilasBean bean) {
        // A negative position or image index is ignored before the network check, so no toast is
        // shown for it.
        if (position >= 0 && imageIndex >= 0) {
            if (!activity.isNetworkConnected(activity.context)) {
                ToastUtils.show(activity.context, "当前网络不可用");
                return;
            }
            activity.showImagePreview(imageIndex, position);
        }

    }

    @Override
    public void onLikeClick(int position, final TreasuryDetilasBean bean) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        // If checkLogin returns false, the tap ends here.
        if (activity.checkLogin(activity.context)) {
            if (position < 0) {
                return;
            }
            if (bean == null || bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getProd_id()) || StringUtils.isEmpty(bean.getProdinfo().getUser_id())) {
                return;
            }
            // A like is sent through loadComments with the product id, its owner's user id and the
            // row position.
            activity.loadComments(bean.getProdinfo().getProd_id(), bean.getProdinfo().getUser_id(), position);
        }

    }

    @Override
    public void onUnlikeClick(int position, TreasuryDetilasBean bean) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        if (activity.checkLogin(activity.context)) {
            // Unlike needs the viewer's own like id on the bean; without one the tap does nothing.
            if (bean != null && bean.getSelf_like_id() != null) {
                activity.loadProductDetail(bean.getSelf_like_id(), position);
            }
        }

    }

    @Override
    public void onDelete(int position, TreasuryDetilasBean bean) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        if (activity.checkLogin(activity.context)) {
            if (position < 0) {
                return;
            }
            // The position must also index into dataList. For example, with 5 rows only positions
            // 0 to 4 reach the delete dialog.
            if (!ListUtils.isEmpty(activity.dataList) && activity.dataList.size() > position && bean != null && bean.getProdinfo() != null && !StringUtils.isEmpty(bean.getProdinfo().getProd_id())) {
                activity.showDeleteDialog(position, bean.getProdinfo().getProd_id());
            }

        }
    }

    @Override
    public void onCommentClick(final int position, final TreasuryDetilasBean bean) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        if (activity.checkLogin(activity.context)) {
            if (bean == null || bean.getProdinfo() == null || bean.getUserinfo() == null) {
                return;
            }

            final TreasuryInfoBean mCommentProBean = bean.getProdinfo();
            if (StringUtils.isEmpty(mCommentProBean.getUser_id()) || StringUtils.isEmpty(mCommentProBean.getProd_id())) {
                return;
            }
            // The reply box opens 100 ms later through a Handler on the calling thread's looper.
            new Handler().postDelayed(new DelayedMomentsSend(this, bean, mCommentProBean, position), 100);
        }

    }

    @Override
    public void onContentAction(int position, String strNickName, String strToUserId, String strProId, String type, String commentId) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        if (!activity.checkLogin(activity.context)) {
            return;
        }
        // Replies are ignored while the list is refreshing.
        if (activity.isRefreshing) {
            return;
        }
        // Type "3" is used here, and the adapter's type and comment id are passed through. A
        // comment on the moment itself uses "2" with "0" and "0".
        activity.prepareReply(strNickName, strToUserId, strProId, position, "3", type, commentId);
    }

    @Override
    public void onMemoLongClick(int position, TreasuryDetilasBean bean) {
    }

    @Override
    public void onUserClick(int position, String userId) {

    }

    @Override
    public void onVideoClick(int position, TreasuryDetilasBean bean) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context, "当前网络不可用");
            return;
        }
        if (bean == null) {
            return;
        }
        // videoStandard is copied onto the bean before it is put in the intent. Without it the tap
        // is ignored.
        if (activity.videoStandard == null) {
            return;
        }
        bean.setVideo_standard(activity.videoStandard);
        Intent intent = new Intent(activity.context, DiscoverMomentsVideoActivity.class);
        intent.putExtra("treasuryDetilasBean", bean);
        activity.startActivity(intent);
    }

    @Override
    public void onShareClick(int position, TreasuryDetilasBean bean) {

    }

    @Override
    public void onCommentItemClick(int position, int UserId, TreasuryDetilasBean bean) {
        // UserId is used as an index into the bean's remark list. Each guard returns for a
        // negative or out-of-range index or a null remark.
        if (position < 0) {
            return;
        }
        if (UserId < 0) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (ListUtils.isEmpty(bean.getRemark())) {
            return;
        }
        if (bean.getRemark().size() <= UserId) {
            return;
        }
        if (bean.getRemark().get(UserId) == null) {
            return;
        }
        String fromUserId = bean.getRemark().get(UserId).getFrom_user_id();
        if (StringUtils.isEmpty(fromUserId)) {
            return;
        }
        // A missing current user id becomes "". fromUserId is non-empty at this point, so they
        // cannot match.
        String myId = UserUtils.getUserId(activity.context);
        if (StringUtils.isEmpty(myId)) {
            myId = "";
        }
        // only the author of the comment gets the dialog
        if (fromUserId.equals(myId)) {
            if (activity.checkLogin(activity.context)) {
                // The dialog receives the remark's id, the row position and the remark index.
                activity.showShareDialog(bean.getRemark().get(UserId).getRemark_id(), position, UserId);
            }
        }

    }

    @Override
    public void onExpertNameClick(int position, String name) {

    }

    @Override
    public void onGoOrderClick(int position, TreasuryDetilasBean bean) {
    }
}
