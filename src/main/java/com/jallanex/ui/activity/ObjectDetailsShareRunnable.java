/*
 * Opens the share panel for the object details screen when run. It reads the share title, text,
 * link and thumbnail stored on the activity, so those fields must be filled before this runs. It
 * registers the activity's shareListener to receive the results.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ObjectDetailsShareRunnable implements Runnable {
    final ObjectDetailsAudioActivity activity;

    ObjectDetailsShareRunnable(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void run() {
        if (StringUtils.isEmpty(UserUtils.getUserId(activity.context))) {
        }
        // The thumbnail in activity.shareThumb becomes the shared image, loaded with the
        // activity's context.
        UMImage image = new UMImage(activity.context, activity.shareThumb);
        // The panel offers the WEIXIN, WEIXIN_CIRCLE, QQ and QZONE targets in that order.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(activity.shareListener, activity.shareListener)
                .withText(activity.shareContent)
                .withTitle(activity.shareTitle)
                .withTargetUrl(activity.shareUrl)
                .withMedia(image)
                .open();
    }
}
