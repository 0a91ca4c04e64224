/*
 * Confirms deletion of one withdraw account: it closes the dialog, then asks the activity to
 * delete the row position captured at construction.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.dialoganim.AnimDialog;

class ConfirmDeleteAccountListener implements AnimDialog.OnDialogClickListener {
    final MyWithdrawAccountActivity activity;
    final AnimDialog dialog;
    final int position;

    ConfirmDeleteAccountListener(MyWithdrawAccountActivity activity, AnimDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override

    public void onClick(AnimDialog anim) {

        // The dialog is dismissed first, so it closes even when the guard below skips the delete.
        dialog.dismiss();

        // Skips the delete when the account data is missing or the list is empty.
        if (activity.accountBean != null && activity.accountBean.getFundaccount() != null && activity.accountBean.getFundaccount().size() >= 1) {
            activity.deleteAccount(position);
        }

    }

}
