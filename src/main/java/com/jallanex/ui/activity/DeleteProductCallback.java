/*
 * Handles the reply to deleting a whole product from its detail screen. On success it broadcasts a
 * "details_delete_pro" intent with the product id and closes the screen. On error it toasts the
 * message.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.bean.orders.OrderPrivacyBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.ToastUtils;

class DeleteProductCallback extends EventCallback<OrderPrivacyBean> {
    final DiscoverMomentsProductActivity activity;
    final String proId;

    DeleteProductCallback(final DiscoverMomentsProductActivity activity, final String proId) {
        this.activity = activity;
        this.proId = proId;
    }

    @Override
    public void onError(String remark) {
        super.onError(remark);
        ToastUtils.show(this.activity.context, remark);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        this.activity.loadingDialog.dismiss();
        // The loading dialog is dismissed in every success case. The broadcast and finish happen
        // only when treasuryBean is set.
        if (this.activity.treasuryBean != null) {
            Intent localIntent = new Intent();
            localIntent.putExtra("pro_id", this.proId);
            // The pro_id sent is the one given to this callback, not the activity's own field.
            localIntent.setAction("details_delete_pro");
            this.activity.context.sendBroadcast(localIntent);
            this.activity.finish();
        }
    }
}
