/*
 * Dialog button handler for GrabDetailsActivity that dismisses the captured dialog and then passes
 * the activity's current position to finishWithPosition.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class GrabAgainClickListener implements AnimDialog.OnDialogClickListener {
    final GrabDetailsActivity activity;
    final AnimDialog dialog;

    GrabAgainClickListener(GrabDetailsActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog clickedDialog) {
        this.dialog.dismiss();
        this.activity.finishWithPosition(this.activity.position);
    }
}
