package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK's client class (obfuscated name "e"): the register call the app
 * makes at start and the user-account calls the login code makes. Registering makes a registration
 * id and hands the result to the app's push receiver by the broadcast its manifest declares. The
 * accounts set for this app are kept in its SharedPreferences; nothing is sent to a push service.
 */
public class e {

	private static final String PREFS = "mipush_stand_in";
	private static final String KEY = "user_accounts";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Registers this app (ids from Xiaomi's push console) for push; the result goes to its receiver. */
	public static void a(Context context, String appId, String appKey) {
		MiPushCommandMessage result = new MiPushCommandMessage("register", Collections.singletonList(UUID.randomUUID().toString()), 0L, null);
		context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
				.putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
	}

	/** Sets a user account for this app. category is unused here. */
	public static void b(Context context, String account, String category) {
		Set<String> accounts = new TreeSet<String>(prefs(context).getStringSet(KEY, new TreeSet<String>()));
		accounts.add(account);
		prefs(context).edit().putStringSet(KEY, accounts).commit();
	}

	/** All user accounts set for this app. */
	public static List<String> b(Context context) {
		return new ArrayList<String>(prefs(context).getStringSet(KEY, new TreeSet<String>()));
	}

	/** Unsets a user account. category is unused here. */
	public static void c(Context context, String account, String category) {
		Set<String> accounts = new TreeSet<String>(prefs(context).getStringSet(KEY, new TreeSet<String>()));
		accounts.remove(account);
		prefs(context).edit().putStringSet(KEY, accounts).commit();
	}
}
