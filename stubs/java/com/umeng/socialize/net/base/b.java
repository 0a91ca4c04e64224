/*
 * Stand-in for the Umeng social share SDK: a reply from the share server, its HTTP status and body.
 */
package com.umeng.socialize.net.base;

public class b {
	protected final int status;
	protected final String body;

	public b(int status, String body) {
		this.status = status;
		this.body = body;
	}
}
