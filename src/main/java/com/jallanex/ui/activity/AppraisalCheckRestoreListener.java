/*
 * Dialog button handler that closes its dialog and sets the activity's audio reply button back to
 * checked.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalCheckRestoreListener implements AnimDialog.OnDialogClickListener {

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalCheckRestoreListener(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dialog) {
        // Uses the dialog stored at construction rather than the argument.
        this.dialog.dismiss();
        activity.audioReplyButton.setChecked(true);
    }
}
