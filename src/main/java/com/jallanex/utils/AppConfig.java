/*
 * Holds the app's fixed settings as static fields: server addresses built from domain, push
 * channel names and ids, the message server address, and a reflective lookup of the EMUI version.
 */
package com.jallanex.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 此类定义和APP相关的常量
 */
public class AppConfig {
    /**
     * Read once while the class initializes; the address fields below copy its value then, so
     * assigning domain later changes none of them.
     */
    public static String domain = "appservice.example";

    public static final String HTTPS_API_BASE = "https://" + "api." + domain;
    public static final String HTTP_API_BASE = "http://" + "api." + domain;

    public static final String PACKAGE_NAME = "com.jallanex";

    public static final String HWPUSH_CHANNEL = "hwpush";
    public static final String MIPUSH_CHANNEL = "mipush";
    /** The ids Xiaomi's push console gives the app, for the register call at start. */
    public static String MIPUSH_APP_ID = "jallanex-mipush-app-id";
    public static String MIPUSH_APP_KEY = "jallanex-mipush-app-key";

    public static String IM_SERVER_URL = "tcp://im.appservice.example:1883";

    /**
     * Ends with "id=", so a news id is appended directly to form the detail page address.
     */
    public static String NEWS_DETAIL_URL = "http://h5.appservice.example/news/news_detail.php?id=";

    public static String HTTPS_INDEX_URL = HTTPS_API_BASE + "/index.php?";
    public static String HTTP_INDEX_URL = HTTP_API_BASE + "/index.php?";
    public static String APP_STORE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.jallanex";

    public static String MP3_HOST = "http://" + "mp3." + domain;
    public static String VIDEO_HOST = "http://" + "v." + domain;
    public static String IMAGE_HOST = "http://" + "img1." + domain;
    /**
     * Copies IMAGE_HOST's value at class load; reassigning IMAGE_HOST later does not change
     * baseUrl.
     */
    public static String baseUrl = IMAGE_HOST;
    public static String URL_INDEX = HTTP_INDEX_URL;

    /**
     * 读取 EMUI 系统版本号，读取失败时返回空串
     */
    public static String getEmuiVersion() {
        // Reads the property through the hidden android.os.SystemProperties.get by reflection; the
        // Class object is passed as the receiver, which a static method ignores.
        String EMUI_VERSION_PROPERTY = "ro.build.version.emui";
        String version = "";
        try {

            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
            Object object = getMethod.invoke(systemProperties, EMUI_VERSION_PROPERTY);
            version = (String) object;
            Log.d(PACKAGE_NAME, "get EMUI version is:" + version);
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
        } catch (ClassNotFoundException e) {
            Log.e(PACKAGE_NAME, " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {
            // LinkageError is an Error, not an Exception, so it needs its own catch; every other
            // failure falls to the general catch.
            Log.e(PACKAGE_NAME, " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {
            Log.e(PACKAGE_NAME, " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {
            Log.e(PACKAGE_NAME, " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {
            Log.e(PACKAGE_NAME, " getEmuiVersion wrong");
        }
        // Reached after any caught failure and also when the property reads as empty, so callers
        // cannot tell the two apart.
        return "";
    }
}
