package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the Xiaomi push SDK's client class (obfuscated name "e"): only the user-account
 * calls the login code makes. The accounts set for this app are kept in its SharedPreferences;
 * nothing is sent to a push service.
 */
public class e {

	private static final String PREFS = "mipush_stand_in";
	private static final String KEY = "user_accounts";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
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
