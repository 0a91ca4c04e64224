/*
 * Stand-in for Huawei's HMS SDK: the negative button of ErrorDialogs' dialogs,
 * passing "no" (false) back to the dialog.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
	private final ErrorDialogs.BaseErrorDialog dialog;

	NegativeButtonListener(ErrorDialogs.BaseErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.answer(false);
	}
}
