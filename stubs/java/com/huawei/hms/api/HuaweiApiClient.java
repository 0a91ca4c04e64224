/*
 * Stand-in for Huawei's HMS SDK (not served by any registry): the client the app would connect to
 * the HMS service. There is no such service here, so connecting does nothing.
 */
package com.huawei.hms.api;

public class HuaweiApiClient {
	public void connect() {
	}
}
