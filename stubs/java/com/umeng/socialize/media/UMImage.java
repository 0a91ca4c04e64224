/*
 * Stand-in for the Umeng social share SDK: an image attached to a share, given by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	/** An app drawable, kept as its "android.resource://" URI. */
	public UMImage(Context context, int resId) {
		this(context, "android.resource://" + context.getPackageName() + "/" + resId);
	}

	public String toUrl() {
		return url;
	}
}
