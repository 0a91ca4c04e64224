/*
 * Stand-in for Huawei's HMS SDK: the SDK's logger, writing to the
 * Android log.
 */
package com.huawei.hms.support.log;

import android.util.Log;

public class Logger {
	public static void w(String tag, String message) {
		Log.w(tag, message);
	}
}
