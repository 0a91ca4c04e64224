/*
 * Receives the share SDK's outcome callbacks for the object details screen and shows a toast for
 * each, whether success, failure or cancellation, with the platform's name in front. The throwable
 * passed to onError is neither shown nor logged.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调函数
 */
public class ObjectDetailsShareListener implements UMShareListener {
    final ObjectDetailsAudioActivity activity;

    public ObjectDetailsShareListener(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show(activity.context, platform + " 分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.show(activity.context, platform + " 分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show(activity.context, platform + " 分享取消了");
    }
}
