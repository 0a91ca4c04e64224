/*
 * Handles the reply to deleting one comment on the product detail screen. On success it removes
 * the comment at the stored position from the list view, refreshes comment visibility and
 * broadcasts a "details_delete_comment" intent. On error it toasts the message.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

class DeleteCommentCallback extends EventCallback {
    final DiscoverMomentsProductActivity activity;
    final int position;
    final String remarkId;

    DeleteCommentCallback(final DiscoverMomentsProductActivity activity, final int p, final String remark) {
        this.activity = activity;
        this.position = p;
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
        // All work is skipped unless position indexes the current remark list. For example, with 3
        // remarks only positions 0 to 2 pass, so 3 or -1 return early.
        if (this.activity.treasuryBean == null || ListUtils.isEmpty(this.activity.treasuryBean.getRemark()) || this.activity.treasuryBean.getRemark().size() <= this.position || this.position < 0) {
            return;
        }
        this.activity.commentListView.removeItem(this.position);
        this.activity.refreshCommentVisibility();
        // Receivers of this action get the removed position, the remark_id and the product's
        // pro_id.
        Intent localIntent = new Intent();
        localIntent.putExtra("position", this.position);
        localIntent.putExtra("remark_id", this.remarkId);
        localIntent.putExtra("pro_id", this.activity.proId);
        localIntent.setAction("details_delete_comment");
        this.activity.context.sendBroadcast(localIntent);
    }
}
