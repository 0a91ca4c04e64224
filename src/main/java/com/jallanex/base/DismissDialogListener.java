/*
 * Closes the dialog it was built with, not the one passed to onClick; it is used for the login
 * prompt's cancel button.
 */
package com.jallanex.base;

import com.jallanex.widget.dialoganim.AnimDialog;

class DismissDialogListener implements AnimDialog.OnDialogClickListener{
	final BaseActivity activity;
	final AnimDialog dialog;
	DismissDialogListener(BaseActivity baseActivity, AnimDialog dialog) {
		this.activity = baseActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(AnimDialog sDialog) {
		dialog.dismiss();
	}
}
