/*
 * Stand-in for the Umeng social share SDK: "g" is the SDK's shrunk name of UMImage, as the
 * direct-share calls use it.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class g extends UMImage {

	public g(Context context, String url) {
		super(context, url);
	}
}
