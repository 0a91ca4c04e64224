/*
 * Opens the share panel for the details screen, sharing the activity's text, title and URL with
 * the launcher icon as thumbnail and limiting the panel to four share targets.
 */
package com.jallanex.ui.activity;

import com.jallanex.R;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareRunnable implements Runnable {
    final ObjectDetailsActivity activity;

    ShareRunnable(ObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override

    public void run() {

        if (StringUtils.isEmpty(UserUtils.getUserId(activity.context))) {


        }

        UMImage thumb = new UMImage(activity.context, R.drawable.ic_launcher);

        // The target URL is logged before the panel opens.
        LogUtils.logError("url", activity.shareUrl);

        // The same shareListener fills both listener slots, so result callbacks reach that one
        // listener.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN
                , SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.QQ
                , SHARE_MEDIA.QZONE)

                .setListenerList(activity.shareListener, activity.shareListener).withText(activity.shareContent)
                .withTitle(activity.shareTitle).withTargetUrl(activity.shareUrl).withMedia(thumb).open();
    }

}
