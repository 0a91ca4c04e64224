/*
 * Stand-in for Huawei's HMS SDK: the install button of UpdateConfirmDialog,
 * passing "yes" (true) back to the dialog.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {
	private final UpdateConfirmDialog dialog;

	InstallClickListener(UpdateConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.answer(true);
	}
}
