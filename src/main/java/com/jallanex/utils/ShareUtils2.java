package com.jallanex.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Opens the share panel (WeChat, WeChat Moments, QQ, Qzone) for one page and toasts the outcome.
 */
public class ShareUtils2 {
	private final Activity activity;

	private ShareUtils2(Activity activity) {
		this.activity = activity;
	}

	public static ShareUtils2 init(Activity activity) {
		return new ShareUtils2(activity);
	}

	/**
	 * Shares title and text with the image at imageUrl, linking to url. The one caller passes the
	 * same link again as url2, which the panel does not need separately.
	 */
	public void share(String title, String text, String imageUrl, String url, String url2) {
		new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
				.setListenerList(new ResultToast())
				.withText(text)
				.withTitle(title)
				.withTargetUrl(url)
				.withMedia(new UMImage(activity, imageUrl))
				.open();
	}

	private class ResultToast implements UMShareListener {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastUtils.show(activity, platform + " 分享成功啦");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils.show(activity, platform + " 分享失败啦");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtils.show(activity, platform + " 分享取消了");
		}
	}
}
