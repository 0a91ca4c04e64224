/*
 * Stand-in for Huawei's HMS SDK: the confirm button of ConfirmDialogs' dialogs,
 * passing "yes" (true) back to the dialog.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final ConfirmDialogs.BaseConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialogs.BaseConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.answer(true);
	}
}
