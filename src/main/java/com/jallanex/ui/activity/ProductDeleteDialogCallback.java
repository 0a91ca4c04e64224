/*
 * Confirm handler for a delete dialog. It dismisses its dialog, posts a second dismiss through
 * DismissDialogRunnable on the current thread's looper, and then passes the stored text to the
 * activity's deleteRemark.
 */
package com.jallanex.ui.activity;

import android.os.Handler;

import com.jallanex.widget.dialoganim.AnimDialog;

class ProductDeleteDialogCallback implements AnimDialog.OnDialogClickListener {
    final DiscoverMomentsProductActivity activity;
    final AnimDialog dialog;
    final String text;

    ProductDeleteDialogCallback(DiscoverMomentsProductActivity activity, AnimDialog dialog, String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(AnimDialog dlg) {
        dialog.dismiss();
        new Handler().post(new DismissDialogRunnable(this));
        activity.deleteRemark(text);
    }
}
