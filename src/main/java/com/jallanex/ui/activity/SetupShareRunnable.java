/*
 * Opens the share panel that promotes the app. The text names the current user, the thumbnail is
 * the launcher icon and the link is AppConfig.APP_STORE_URL. Each platform's result goes to the
 * activity's shareListener.
 */
package com.jallanex.ui.activity;

import com.jallanex.R;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class SetupShareRunnable implements Runnable {
    final SetupActivity activity;

    SetupShareRunnable(SetupActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        // The nickname is read on every run, so a changed nickname appears in the next share.
        String name = UserUtils.getNickname(this.activity.context);
        // Falls back to "好友" when there is no nickname.
        if (StringUtils.isEmpty(name)) {
            name = "好友";
        }
        // For example, with nickname "abc" the shared text ends with "--来自abc分享".
        UMImage thumb = new UMImage(this.activity.context, R.drawable.ic_launcher);
        // The same listener is registered for both list slots. Four platforms are offered.
        new ShareAction(this.activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setListenerList(this.activity.shareListener, this.activity.shareListener).withText("一个找权威专家鉴宝的服务平台,极速方便.\r\n--来自" + name + "分享").withTitle("极速鉴宝专家客户端").withTargetUrl(AppConfig.APP_STORE_URL).withMedia(thumb).open();
    }
}
