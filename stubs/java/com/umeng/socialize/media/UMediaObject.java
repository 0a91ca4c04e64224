/*
 * Stand-in for the Umeng social share SDK: a piece of media attached to a share; a() is its URL,
 * b() whether it is a URL (rather than local data).
 */
package com.umeng.socialize.media;

public interface UMediaObject {
	String a();

	boolean b();
}
