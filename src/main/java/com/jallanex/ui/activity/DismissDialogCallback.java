/*
 * Dialog button handler that dismisses the dialog given at construction, not the dlg passed to
 * onClick.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class DismissDialogCallback implements AnimDialog.OnDialogClickListener {
    final DiscoverMomentsProductActivity activity;
    final AnimDialog dialog;

    DismissDialogCallback(DiscoverMomentsProductActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dlg) {
        dialog.dismiss();
    }
}
