/*
 * Delayed task that, if its dialog is still showing, dismisses it and ends the screen with
 * finishWithResult(false).
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class AppraisalDelayDismissTask implements Runnable {

    final AppraisalActivity activity;
    final AnimDialog dialog;

    AppraisalDelayDismissTask(AppraisalActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // If the dialog was already closed, nothing happens at all.
        if (dialog.isShowing()) {
            dialog.dismiss();
            activity.finishWithResult(false);
        }
    }
}
