/*
 * Completes the SMS code request started by SendSmsClickListener and reaches PayPasswordActivity
 * through that listener. Success closes the loading dialog, confirms the send and posts a what 1
 * message to countdownHandler. Failure closes the dialog, stops any countdown timer, shows and
 * logs the error, and re-enables the SMS button with a retry label.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class SendSmsCallback implements ResponseCallback<AddAccountBean> {
    final SendSmsClickListener clickListener;

    SendSmsCallback(SendSmsClickListener sendSmsClickListener) {
        clickListener = sendSmsClickListener;
    }

    @Override
    public void onSuccess(AddAccountBean dataBean) {
        clickListener.activity.loadingDialog.dismiss();
        ToastUtils.show(clickListener.activity.context,"短信验证码已发送,请注意查收!");
        // In PayPasswordHandler, what 1 is the case that starts the countdown.
        Message message = clickListener.activity.countdownHandler.obtainMessage();
        message.what = 1;
        clickListener.activity.countdownHandler.sendMessage(message);
    }

    @Override
    public void onError(String error) {
        clickListener.activity.loadingDialog.dismiss();
        if (clickListener.activity.countdownTimer != null) {
            clickListener.activity.countdownTimer.cancel();
        }
        ToastUtils.show(clickListener.activity.context,error);
        LogUtils.logError("alipay", error);
        clickListener.activity.smsButton.setText("重新获取验证码");
        clickListener.activity.setSmsButtonEnabled(true);
    }
}
