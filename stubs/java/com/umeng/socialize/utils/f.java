package com.umeng.socialize.utils;

import android.util.Log;

/**
 * Stand-in for the Umeng social SDK's log helper (obfuscated name "f"): the debug switch the app
 * sets, and a debug log line that is written only while the switch is on.
 */
public class f {
	public static boolean b;

	public static void b(String msg) {
		if (b) {
			Log.d("umengsocial", msg);
		}
	}

	public static void c(String msg) {
		if (b) {
			Log.i("umengsocial", msg);
		}
	}
}
