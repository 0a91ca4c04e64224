/*
 * Stand-in for the Umeng social share SDK: builds a share (targets, text, title, link, image).
 * open() and share() hand it on to Android's own share sheet (ACTION_SEND in a chooser: title as
 * subject and title, text and link as the text, the image as the preview) and then report the share
 * as done to every listener, once for the first offered (or the chosen) target.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
	private UMShareListener[] listeners = new UMShareListener[0];
	private String text;
	private String title;
	private String targetUrl;
	private UMImage media;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		this.listeners = listeners;
		return this;
	}

	/** Shares straight to one target, without the panel. */
	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platforms = new SHARE_MEDIA[]{platform};
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listeners = new UMShareListener[]{listener};
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public void share() {
		open();
	}

	public void open() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TITLE, title)
				.putExtra(Intent.EXTRA_TEXT, text + "\n" + targetUrl);
		if (media != null) {
			send.setClipData(ClipData.newRawUri(title, Uri.parse(media.toUrl())));
			send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		activity.startActivity(Intent.createChooser(send, title));
		SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
		// A listener given twice hears the share once.
		for (UMShareListener listener : new LinkedHashSet<>(Arrays.asList(listeners))) {
			if (listener != null) {
				listener.onResult(platform);
			}
		}
	}
}
