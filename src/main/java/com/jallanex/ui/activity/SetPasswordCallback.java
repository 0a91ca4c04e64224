/*
 * Closes the loading dialog once the set-password request answers. Success shows a confirmation
 * and finishes PayPasswordActivity. An error shows and logs the message and leaves the screen
 * open.
 */
package com.jallanex.ui.activity;

import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

//设置密码回调
class SetPasswordCallback implements ResponseCallback<AddAccountBean> {
    final PayPasswordActivity activity;

    SetPasswordCallback(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void onSuccess(AddAccountBean dataBean) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context,"设置成功");
        activity.finish();
    }

    @Override
    public void onError(String error) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context,error);
        LogUtils.logError("alipay", error);
    }
}
