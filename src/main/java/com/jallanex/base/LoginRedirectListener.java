/*
 * Confirm action of the login prompt: starts LoginActivity for a result with request code 200 from
 * the screen that showed the prompt, then closes the prompt. The result comes back to
 * BaseActivity.onActivityResult.
 */
package com.jallanex.base;

import android.content.Context;
import android.content.Intent;

import com.jallanex.ui.activity.LoginActivity;
import com.jallanex.widget.dialoganim.AnimDialog;

class LoginRedirectListener implements AnimDialog.OnDialogClickListener{
	final BaseActivity activity;
	final Context context;
	final AnimDialog dialog;
	
	LoginRedirectListener(BaseActivity baseActivity, Context context,
			AnimDialog dialog) {
		this.activity = baseActivity;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(AnimDialog sDialog) {
		// 跳转
		Intent intent = new Intent(context, LoginActivity.class);
		activity.startActivityForResult(intent, 200);
		dialog.dismiss();
	}
}
