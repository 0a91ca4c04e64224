/*
 * Dialog button handler that only dismisses the dialog passed at construction, with the same
 * behaviour as AppraisalCloseDialogListener.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalDialogCancelListener implements AnimDialog.OnDialogClickListener {

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalDialogCancelListener(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dialog) {
        this.dialog.dismiss();
    }
}
