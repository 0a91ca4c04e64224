/*
 * Dialog button handler that dismisses the AnimDialog captured at construction, not the one passed
 * to onClick; nothing else happens on the click.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class DismissDialogClickListener implements AnimDialog.OnDialogClickListener {
    final HomeActivity activity;
    final AnimDialog dialog;

    DismissDialogClickListener(HomeActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog clickedDialog) {
        this.dialog.dismiss();
    }
}
