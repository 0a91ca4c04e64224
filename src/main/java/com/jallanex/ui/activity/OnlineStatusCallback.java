/*
 * Applies the server's order-taking status to SetupActivity. On success it stores the OnlineBean,
 * turns the switch on when is_order is "1" and off otherwise, and posts the matching label
 * runnable. On error it closes the loading dialog and shows the message.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.OnlineBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.ToastUtils;

class OnlineStatusCallback implements ResponseCallback<OnlineBean> {
    final SetupActivity activity;

    OnlineStatusCallback(SetupActivity outer) {
        activity = outer;
    }

    @Override
    public void onSuccess(OnlineBean bean) {
        this.activity.loadingDialog.dismiss();
        this.activity.onlineBean = bean;
        // Any other string, such as "0", takes the offline branch below.
        if (this.activity.onlineBean.getIs_order().equals("1")) {
            this.activity.onlineSwitch.setState(true);
            this.activity.onlineText.post(new OnlineTextRunnable(this));
            return;
        }
        this.activity.onlineSwitch.setState(false);
        this.activity.onlineText.post(new OfflineTextRunnable(this));
    }

    @Override
    public void onError(String error) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity.context, error);
    }
}
