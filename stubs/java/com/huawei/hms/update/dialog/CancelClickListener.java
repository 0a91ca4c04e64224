/*
 * Stand-in for Huawei's HMS SDK: the cancel button of UpdateConfirmDialog,
 * passing "no" (false) back to the dialog.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	private final UpdateConfirmDialog dialog;

	CancelClickListener(UpdateConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.answer(false);
	}
}
