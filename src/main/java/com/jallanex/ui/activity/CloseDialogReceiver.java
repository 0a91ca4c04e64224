package com.jallanex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Closes the post detail's input box when the home key closes the system dialogs.
 */
class CloseDialogReceiver extends BroadcastReceiver {
	final DiscoverMomentsProductActivity activity;

	CloseDialogReceiver(DiscoverMomentsProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& TextUtils.equals(intent.getStringExtra("reason"), "homekey")) {
			activity.hideInputBox();
		}
	}
}
