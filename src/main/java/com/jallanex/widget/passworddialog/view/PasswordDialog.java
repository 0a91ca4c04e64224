package com.jallanex.widget.passworddialog.view;

import android.app.Activity;

/**
 * The payment password dialog under the name some callers import; its PasswordListener is the
 * inherited one.
 */
public class PasswordDialog extends com.jallanex.widget.passworddialog.dialog.PasswordDialog {

	public PasswordDialog(Activity activity, int themeResId, int layoutResId) {
		super(activity, themeResId, layoutResId);
	}
}
