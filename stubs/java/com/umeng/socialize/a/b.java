/*
 * Stand-in for the Umeng social share SDK: the reply to the share-log request; b() is true when
 * the server took the log (HTTP 200).
 */
package com.umeng.socialize.a;

public class b extends com.umeng.socialize.net.base.b {

	public b(int status, String body) {
		super(status, body);
	}

	public boolean b() {
		return status == 200;
	}
}
