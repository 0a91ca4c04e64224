/*
 * Reports share results as toasts on the details screen, each prefixed with the platform's string
 * form: success, failure or cancel.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ObjectDetailsActivity activity;

    ShareResultListener(ObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onResult(SHARE_MEDIA platform) {

        ToastUtils.show(activity.context, platform + " 分享成功啦");

    }

    @Override

    public void onError(SHARE_MEDIA platform, Throwable t) {

        // The throwable is not shown or logged; only the platform appears in the message.
        ToastUtils.show(activity.context, platform + " 分享失败啦");

    }

    @Override

    public void onCancel(SHARE_MEDIA platform) {

        ToastUtils.show(activity.context, platform + " 分享取消了");

    }

}
