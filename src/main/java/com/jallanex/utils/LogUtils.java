/*
 * Debug-only wrappers around android.util.Log. Untagged methods log under "TAG" and prefix the
 * message with the calling class and method, found from the stack. Tagged methods log the message
 * as given. The two-argument aliases forward to the tagged methods.
 */
package com.jallanex.utils;

import android.util.Log;

/**
 * 日志输出工具类
 */
public class LogUtils {

    protected static final String LOG_TAG = "TAG";
    /**
     * Every method below logs only when AppUtils.isDebugMode() is true.
     */
    private static boolean isLogEnabled() {
        return AppUtils.isDebugMode();
    }

    public static void logVerbose(Object msg) {

        // The message, and with it the stack walk, is built only inside the enabled check, so
        // release builds pay nothing for it.
        if (isLogEnabled()) {
            Log.v(LOG_TAG, buildLogMessage(msg));
        }
    }

    public static void logVerbose(String tag, Object msg) {
        // Tagged variants drop a null message, whereas untagged ones log it as "NULL MESSAGE".
        if (isLogEnabled() && msg != null) {
            Log.v(tag, msg.toString());
        }
    }

    public static void logDebug(Object msg) {
        if (isLogEnabled()) {
            Log.d(LOG_TAG, buildLogMessage(msg));
        }
    }

    public static void logDebug(String tag, Object msg) {
        if (isLogEnabled() && msg != null) {
            Log.d(tag, msg.toString());
        }
    }

    public static void logError(Object msg) {
        if (isLogEnabled()) {
            Log.e(LOG_TAG, buildLogMessage(msg));
        }
    }

    public static void logError(String tag, Object msg) {
        if (isLogEnabled() && msg != null) {
            Log.e(tag, msg.toString());
        }
    }

    public static void logWarn(Object msg) {
        if (isLogEnabled()) {
            Log.w(LOG_TAG, buildLogMessage(msg));
        }
    }

    public static void logWarn(String tag, Object msg) {
        if (isLogEnabled() && msg != null) {
            Log.w(tag, msg.toString());
        }
    }

    public static void logErrorWithThrowable(String tag, Object msg, Throwable throwable) {
        if (isLogEnabled() && msg != null) {
            Log.e(tag, msg.toString(), throwable);
        }
    }

    public static void logInfo(String tag, Object msg) {
        if (isLogEnabled() && msg != null) {
            Log.i(tag, msg.toString());
        }
    }

    public static void e(String msg) {
        // Calls buildLogMessage itself instead of forwarding to logError(Object), since an extra
        // frame would make the prefix name LogUtils.e instead of the real caller.
        if (isLogEnabled()) Log.e(LOG_TAG, buildLogMessage(msg));
    }

    public static void e(String tag, String msg) { logError(tag, msg); }

    public static void error(String tag, String msg) { logError(tag, msg); }

    public static void logTagError(String tag, String msg) { logError(tag, msg); }

    public static void debug(String msg) {
        if (isLogEnabled()) Log.d(LOG_TAG, buildLogMessage(msg));
    }

    public static void debugWithTag(String tag, String msg) { logDebug(tag, msg); }

    private static String buildLogMessage(Object msg) {
        String logMessage = "";
        if (msg == null) {
            logMessage = "NULL MESSAGE";
        } else {
            StackTraceElement stackTrace[] = (new Throwable()).fillInStackTrace()
                    .getStackTrace();
            // Index 0 is buildLogMessage and 1 is the public LogUtils method, so 2 is its caller;
            // this holds only when a public method calls buildLogMessage directly.
            StackTraceElement caller = stackTrace[2];
            StringBuffer sb = new StringBuffer();
            // Example: logging "hi" from Foo.bar in package com.x produces "com.x.Foo.bar(): hi".
            sb.append(caller.getClassName()).append(".")
                    .append(caller.getMethodName()).append("(): ")
                    .append(msg.toString());
            logMessage = sb.toString();
        }
        return logMessage;
    }
}
