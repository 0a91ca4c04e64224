package com.jallanex.utils;

import com.jallanex.ui.activity.ObjectDetailsAudioActivity;
import com.jallanex.ui.activity.ObjectDetailsShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Opens the share panel (WeChat, WeChat Moments, QQ, Qzone) for the product page; ObjectDetailsShareListener
 * toasts the outcome.
 */
public class ShareUtils {
	private final ObjectDetailsAudioActivity activity;

	private ShareUtils(ObjectDetailsAudioActivity activity) {
		this.activity = activity;
	}

	public static ShareUtils init(ObjectDetailsAudioActivity activity) {
		return new ShareUtils(activity);
	}

	/**
	 * Shares title and text with the image at imageUrl, linking to url. The one caller passes the
	 * same link again as url2, which the panel does not need separately.
	 */
	public void share(String title, String text, String imageUrl, String url, String url2) {
		new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
				.setListenerList(new ObjectDetailsShareListener(activity))
				.withText(text)
				.withTitle(title)
				.withTargetUrl(url)
				.withMedia(new UMImage(activity, imageUrl))
				.open();
	}
}
