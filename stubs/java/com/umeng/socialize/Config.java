/*
 * Stand-in for the Umeng social share SDK: the share settings the share-log request reads, the
 * entity key it files the share under and the optional adapter SDK name and version.
 */
package com.umeng.socialize;

public class Config {
	public static String EntityKey = "";
	private static String adapterSDK = "";
	private static String adapterSDKVersion = "";

	public static String getAdapterSDK() {
		return adapterSDK;
	}

	public static String getAdapterSDKVersion() {
		return adapterSDKVersion;
	}
}
