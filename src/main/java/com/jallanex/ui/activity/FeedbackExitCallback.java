/*
 * Dialog button handler that dismisses its stored dialog and then finishes the feedback activity,
 * closing the screen from the dialog.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class FeedbackExitCallback implements AnimDialog.OnDialogClickListener {
    final FeedbackActivity activity;
    final AnimDialog dialog;

    FeedbackExitCallback(FeedbackActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog dlg) {
        dialog.dismiss();
        activity.finish();
    }
}
