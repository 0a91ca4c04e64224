/*
 * Handles the reply to the SMS-code request that AddAccountSmsClickListener sends, and reaches the
 * activity's dialog, handler, timer and button through that listener. On success it closes the
 * loading dialog, shows a toast and sends message 1 to the activity handler. On failure it undoes
 * the sending state so the user can ask for a code again.
 */
package com.jallanex.ui.activity;

import android.os.Message;

import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

class AddAccountSmsCallback implements ResponseCallback<AddAccountBean> {
    final AddAccountSmsClickListener parent;

    AddAccountSmsCallback(AddAccountSmsClickListener outer) {
        parent = outer;
    }

    @Override
    public void onSuccess(AddAccountBean bean) {
        this.parent.activity.loadingDialog.dismiss();
        ToastUtils.show(this.parent.activity.context, "短信验证码已发送,请注意查收!");
        Message msg = this.parent.activity.handler.obtainMessage();
        // obtainMessage returns a Message already bound to this handler, and sendMessage queues it
        // on that handler's thread.
        msg.what = 1;
        this.parent.activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(String error) {
        this.parent.activity.loadingDialog.dismiss();
        // The countdown timer may not exist yet, so it is checked before it is cancelled.
        if (this.parent.activity.countdownTimer != null) {
            this.parent.activity.countdownTimer.cancel();
        }
        this.parent.activity.sendSmsButton.setText("重新获取验证码");
        // Turns the button back on after the click listener turned it off, so a failed send can be
        // retried.
        this.parent.activity.setSendSmsEnabled(true);
        ToastUtils.show(this.parent.activity.context, error);
        LogUtils.logError("alipay", error);
    }
}
