/*
 * Closes the dialog it was built with when its button is pressed; the activity reference is held
 * but not used.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class CancelDialogListener implements AnimDialog.OnDialogClickListener {
    final MyWithdrawAccountActivity activity;
    final AnimDialog dialog;

    CancelDialogListener(MyWithdrawAccountActivity activity, AnimDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override

    public void onClick(AnimDialog anim) {

        // Dismisses the stored dialog rather than the anim argument passed in.
        dialog.dismiss();

    }

}
