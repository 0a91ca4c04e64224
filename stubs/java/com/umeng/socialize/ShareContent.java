/*
 * Stand-in for the Umeng social share SDK: what a share carries (text, title, link, media).
 */
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
	public String mText;
	public String mTitle;
	public String mTargetUrl;
	public UMediaObject mMedia;
}
