/*
 * Stand-in for Huawei's HMS SDK: a helper that shows an alert with the
 * title and message its subclass supplies, and one button that closes it.
 */
package com.huawei.hms.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public abstract class BaseDialogHelper {
	protected abstract String getTitle(Context context);

	protected abstract String getMessage(Context context);

	public AlertDialog show(Activity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(getTitle(activity))
				.setMessage(getMessage(activity))
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.show();
		return dialog;
	}
}
