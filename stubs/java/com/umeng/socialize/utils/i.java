/*
 * Stand-in for the Umeng social share SDK: reads the app key ("UMENG_APPKEY" meta-data in the
 * manifest); null when the app declares none.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class i {
	public static String a(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData == null) {
				return null;
			}
			Object key = info.metaData.get("UMENG_APPKEY");
			return key == null ? null : String.valueOf(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
