/*
 * Cancel action of the no-network dialog; it closes whatever dialog the activity's networkDialog
 * field holds at click time.
 */
package com.jallanex.base;

import com.jallanex.widget.dialoganim.AnimDialog;

class NetworkDialogCancelListener implements AnimDialog.OnDialogClickListener{
	final BaseActivity activity;

	NetworkDialogCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	 public void onClick(AnimDialog sDialog) {
		activity.networkDialog.dismiss();
	 }
}
