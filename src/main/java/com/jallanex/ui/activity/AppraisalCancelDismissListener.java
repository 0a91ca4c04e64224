/*
 * Dialog button handler that closes its dialog and then ends the appraisal screen by calling
 * finishWithResult(false).
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalCancelDismissListener implements AnimDialog.OnDialogClickListener {

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalCancelDismissListener(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dialog) {
        // Dismisses the dialog stored at construction, not the callback argument.
        this.dialog.dismiss();
        activity.finishWithResult(false);
    }
}
