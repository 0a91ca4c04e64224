/*
 * Helpers used by the push receivers: log long text in pieces, check whether a process named like
 * the package is running, and start the entry activity. Every method is static and keeps no state,
 * so they can be called in any order.
 */
package com.jallanex.mqtt.launch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.jallanex.StartActivity;
import com.jallanex.utils.LogUtils;

import java.util.List;

public class AppAliveUtil {
	
	public static void logLongMessage(String logTag, String content){
		if (logTag == null || logTag.length() == 0 
				|| content == null || content.length() == 0)
			return;
		
        // Longer text is logged in pieces of at most 1024 characters, in order; for example, 2500
        // characters give pieces of 1024, 1024 and a final 452.
        long MAX_LENGTH = 1024;
        if (content.length() <= MAX_LENGTH){
        	LogUtils.logError(logTag, content);
            return;
        }
        // log in chunks of MAX_LENGTH characters
        while(content.length() > MAX_LENGTH){
        	
            String st = content.substring(0, (int)MAX_LENGTH);
            content = content.substring((int)MAX_LENGTH);
            LogUtils.logError(logTag, st);
        }
        LogUtils.logError(logTag, content);
    }
	
	public static boolean isAppAlive(Context context, String packageName) { 
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();  
        // Only an exact name match counts, and by Android default the main process is named after
        // the package, so other processes of the app are not found.
        for (int i = 0; i < procInfos.size(); i++) {  
            if (procInfos.get(i).processName.equals(packageName)) { 
            	LogUtils.logError("NotificationLaunch", String.format("the %s is running, isAppAlive return true", packageName));
                return true;  
            }  
        }  
        LogUtils.logError("NotificationLaunch", String.format("the %s is not running, isAppAlive return false", packageName));
        return false;  
    } 
	
	public static void openStartActivity(Context context, String title, String body,
                                         String customContent){
        context.startActivity(new Intent(context, StartActivity.class));
	}
}
