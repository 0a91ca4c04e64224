/*
 * Static helpers that write verbose, info and error messages to the Android log under one fixed
 * tag.
 */
package com.brivezo.media;

import android.util.Log;

public final class LogUtil {

	private static final String LOG_TAG = "TAG";

	public static void verbose(String message) {
			Log.v(LOG_TAG, message);
	}

	public static void info(String message) {
			Log.i(LOG_TAG, message);
	}

	public static void error(String message) {
			Log.e(LOG_TAG, message);
	}
}
