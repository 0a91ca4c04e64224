/*
 * Converts between dp and pixels with the current display density, and looks up the app's manifest
 * metadata and drawables by name.
 */
package com.jallanex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 资源工具类
 */
public class ResourceUtils {

    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 1.5 gives 15 px, and 3 dp
        // gives 4.5, then 5.
        return (int) (dip * density + 0.5f);
    }

    public static int pxToDip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * 带 meta-data 的 ApplicationInfo,取不到时返回 null
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        try {
            // GET_META_DATA fills ApplicationInfo.metaData with the manifest's meta-data entries.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按名称取 drawable 资源 id,不存在时为 0
     */
    public static int getDrawableId(Context context, String name) {
        // getIdentifier looks the name up at runtime instead of through the R class.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDrawableResId(Context context, String name) {
        return getDrawableId(context, name);
    }
}
