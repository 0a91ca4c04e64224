package com.jallanex.base;

import android.content.Context;

import com.jallanex.utils.AndroidUtils;
import com.jallanex.widget.dialoganim.AnimDialog;

/**
 * Confirm action of the no-network prompt: opens the system settings and dismisses the prompt.
 */
class NetworkDialogListener implements AnimDialog.OnDialogClickListener {
	final BaseActivity activity;

	NetworkDialogListener(BaseActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	public void onClick(AnimDialog dialog) {
		AndroidUtils.openSettings(activity);
		dialog.dismiss();
	}
}
