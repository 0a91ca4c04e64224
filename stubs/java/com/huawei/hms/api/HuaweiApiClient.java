/*
 * Stand-in for Huawei's HMS SDK (not served by any registry): the client the app connects to the
 * HMS service with. There is no such service here: connect() reports the push connection as up, and
 * getToken() makes a token; both reach the app's push receiver by the broadcasts its manifest
 * declares (see PushReceiver).
 */
package com.huawei.hms.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class HuaweiApiClient {
	private final Context context;

	public HuaweiApiClient(Context context) {
		this.context = context;
	}

	public void connect() {
		deliver(new Intent(PushReceiver.ACTION_PUSH_STATE).putExtra(PushReceiver.EXTRA_PUSH_STATE, true));
	}

	/** Asks for this device's push token. */
	public void getToken() {
		deliver(new Intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, UUID.randomUUID().toString()));
	}

	private void deliver(Intent intent) {
		context.sendBroadcast(intent.setPackage(context.getPackageName()));
	}
}
