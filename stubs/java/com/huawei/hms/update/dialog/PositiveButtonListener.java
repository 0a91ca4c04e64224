/*
 * Stand-in for Huawei's HMS SDK: the positive button of ErrorDialogs' dialogs,
 * passing "yes" (true) back to the dialog.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

class PositiveButtonListener implements DialogInterface.OnClickListener {
	private final ErrorDialogs.BaseErrorDialog dialog;

	PositiveButtonListener(ErrorDialogs.BaseErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.answer(true);
	}
}
