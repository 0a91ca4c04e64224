/*
 * Share result callback for the setup screen. It toasts success, failure or cancellation through
 * the activity's context, with the platform name in front. The throwable given to onError is
 * neither shown nor logged.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SetupShareResultListener implements UMShareListener {
    final SetupActivity activity;

    SetupShareResultListener(SetupActivity outer) {
        activity = outer;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show(this.activity.context, platform + " 分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.show(this.activity.context, platform + " 分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show(this.activity.context, platform + " 分享取消了");
    }
}
