/*
 * Stand-in for the Xiaomi push SDK (not served by any registry): the receiver base class. Its
 * onReceive turns the broadcasts the app's manifest declares for it into the callbacks the app
 * overrides: a command result (RECEIVE_MESSAGE or ERROR with EXTRA_COMMAND) -> onCommandResult,
 * and for "register" also onReceiveRegisterResult; a message (EXTRA_MESSAGE) -> the click callback
 * when it was shown as a notification, else the pass-through one; MESSAGE_ARRIVED -> the arrival
 * callback.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
	public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";
	/** A MiPushMessage. */
	public static final String EXTRA_MESSAGE = "mipush_payload";
	/** A MiPushCommandMessage. */
	public static final String EXTRA_COMMAND = "mipush_command";

	@Override
	public void onReceive(Context context, Intent intent) {
		MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
		MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
		if (command != null) {
			onCommandResult(context, command);
			if ("register".equals(command.getCommand())) {
				onReceiveRegisterResult(context, command);
			}
		} else if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
			onNotificationMessageArrived(context, message);
		} else if (message.isNotified()) {
			onNotificationMessageClicked(context, message);
		} else {
			onReceivePassThroughMessage(context, message);
		}
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}
}
