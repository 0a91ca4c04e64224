/*
 * Handles the delete choice in the remark dialog of the product moments screen. It closes the list
 * dialog first. If the network is up, it calls praiseRemark with the content and list position
 * captured at construction; otherwise it only toasts that the network is unavailable.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.DeleteCommentDialog;

class ProductRemarkDialogListener implements DeleteCommentDialog.DeleteListener {
    final DiscoverMomentsProductActivity activity;
    final String content;
    final int position;

    ProductRemarkDialogListener(final DiscoverMomentsProductActivity activity, final String str, final int i) {
        this.activity = activity;
        this.content = str;
        this.position = i;
    }

    @Override
    public void onDelete() {
        this.activity.listDialog.dismiss();
        if (!this.activity.isNetworkConnected(this.activity.context)) {
            ToastUtils.show(this.activity.context, "当前网络不可用");
            return;
        }
        this.activity.praiseRemark(this.content, this.position);
    }
}
