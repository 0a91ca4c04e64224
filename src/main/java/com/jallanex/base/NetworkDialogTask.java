/*
 * Posted by checkNetwork to show the no-network dialog after a 500 ms delay, through the usual
 * guard against stacking dialogs.
 */
package com.jallanex.base;

import android.content.Context;

class NetworkDialogTask implements Runnable{
	final BaseActivity activity;
	final Context context;
	
	NetworkDialogTask(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void run() {
		activity.showNetworkDialog(context);
	}
}
