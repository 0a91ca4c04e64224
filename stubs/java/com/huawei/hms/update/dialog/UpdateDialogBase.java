/*
 * Stand-in for Huawei's HMS SDK: the base of the update dialogs. show()
 * keeps the activity, builds the subclass's dialog on it and shows it; the button listeners pass the
 * user's answer to the callback through answer(). Cancelling with the back key counts as "no".
 */
package com.huawei.hms.update.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public abstract class UpdateDialogBase {
	public interface Callback {
		void onAnswer(UpdateDialogBase dialog, boolean accepted);
	}

	private Activity activity;
	private Callback callback;

	public AlertDialog show(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
		AlertDialog dialog = createDialog();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				answer(false);
			}
		});
		dialog.show();
		return dialog;
	}

	void answer(boolean accepted) {
		if (callback != null) {
			callback.onAnswer(this, accepted);
		}
	}

	protected Activity getActivity() {
		return activity;
	}

	/** 0 lets the activity's theme choose the alert dialog style. */
	protected int getDialogTheme() {
		return 0;
	}

	protected abstract AlertDialog createDialog();
}
