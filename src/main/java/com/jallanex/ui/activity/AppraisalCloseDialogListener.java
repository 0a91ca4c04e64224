/*
 * Dialog button handler whose only effect is to dismiss the dialog it was built with; the activity
 * reference is not read here.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalCloseDialogListener implements AnimDialog.OnDialogClickListener {

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalCloseDialogListener(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dialog) {
        this.dialog.dismiss();
    }
}
