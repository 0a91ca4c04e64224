/*
 * Dismisses its stored treasury dialog when the dialog button is clicked; nothing else changes.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class DialogDismissListener implements AnimDialog.OnDialogClickListener {
    final MyTreasuryNewActivity activity;
    final AnimDialog dialog;

    DialogDismissListener(MyTreasuryNewActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(AnimDialog anim) {
        // The anim argument is ignored; the dialog passed at construction is the one closed.
        dialog.dismiss();
    }
}
