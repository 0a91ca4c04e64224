/*
 * Opens the payment password dialog for a withdrawal on click. Each tap builds a new dialog and a
 * new PasswordConfirmListener around this click listener. Both are stored on the activity, wired
 * together, and the dialog is shown.
 */
package com.jallanex.ui.activity;

import android.view.View;

import com.jallanex.R;
import com.jallanex.widget.passworddialog.view.PasswordDialog;

class WithdrawDepositClickListener implements View.OnClickListener {

    final WithdrawDepositActivity activity;

    WithdrawDepositClickListener(WithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog = new PasswordDialog(activity, R.style.mystyle, R.layout.customdialog);
        activity.passwordDialogView = new PasswordConfirmListener(this);
        activity.passwordDialog.setPasswordListener(activity.passwordDialogView);
        activity.passwordDialog.show();
    }

}
