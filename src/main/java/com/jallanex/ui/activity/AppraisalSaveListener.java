/*
 * Dialog button handler that dismisses its dialog and ends the screen with finishWithResult(true),
 * the counterpart of the cancel handler's false.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalSaveListener implements AnimDialog.OnDialogClickListener {

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalSaveListener(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dialog) {
        this.dialog.dismiss();
        activity.finishWithResult(true);
    }
}
