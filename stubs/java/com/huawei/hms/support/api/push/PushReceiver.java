/*
 * Stand-in for Huawei's HMS push SDK (not served by any registry): the receiver base class. Its
 * onReceive turns the broadcasts the app's manifest declares for it into the callbacks the app
 * overrides: REGISTRATION -> onToken, RECEIVE -> onPushMsg (or onEvent when it names an event),
 * PUSH_STATE -> onPushState. The broadcast's extras are what the callbacks take.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
	public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
	public static final String ACTION_PUSH_MSG = "com.huawei.android.push.intent.RECEIVE";
	public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
	/** String extra of REGISTRATION. */
	public static final String EXTRA_TOKEN = "device_token";
	/** byte[] extra of RECEIVE: the pass-through message. */
	public static final String EXTRA_MSG = "msg_data";
	/** String extra of RECEIVE: an Event name, for a notification event instead of a message. */
	public static final String EXTRA_EVENT = "event_type";
	/** boolean extra of PUSH_STATE. */
	public static final String EXTRA_PUSH_STATE = "push_state";

	public enum Event {
		NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
		if (ACTION_TOKEN.equals(intent.getAction())) {
			onToken(context, extras.getString(EXTRA_TOKEN), extras);
		} else if (ACTION_PUSH_STATE.equals(intent.getAction())) {
			onPushState(context, extras.getBoolean(EXTRA_PUSH_STATE));
		} else if (extras.containsKey(EXTRA_EVENT)) {
			onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
		} else {
			onPushMsg(context, extras.getByteArray(EXTRA_MSG), extras);
		}
	}

	public void onToken(Context context, String token, Bundle extras) {
	}

	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		return false;
	}

	public void onEvent(Context context, Event event, Bundle extras) {
	}

	public void onPushState(Context context, boolean pushState) {
	}
}
