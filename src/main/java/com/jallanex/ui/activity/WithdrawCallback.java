/*
 * Ends the withdraw flow started in PasswordConfirmListener, and both replies dismiss the loading
 * dialog. Success shows a toast and replaces the withdraw screen with
 * WithdrawDepositSuccessActivity. Failure logs and shows the server's message and leaves the
 * screen open for another attempt.
 */
package com.jallanex.ui.activity;

import android.content.Intent;

import com.jallanex.bean.my.OrderPayBean;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

/**
 * Handles the withdraw reply. It reaches the activity through PasswordConfirmListener and then
 * WithdrawDepositClickListener.
 */
class WithdrawCallback implements ResponseCallback<OrderPayBean> {

    final PasswordConfirmListener parent;

    WithdrawCallback(PasswordConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(OrderPayBean orderPayBean) {
        parent.parent.activity.loadingDialog.dismiss();
        ToastUtils.show(parent.parent.activity.context, "提现成功");
        Intent intent = new Intent(parent.parent.activity, WithdrawDepositSuccessActivity.class);
        // The success screen is started before finish() so the user lands on it instead of the
        // screen below.
        parent.parent.activity.startActivity(intent);
        parent.parent.activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        LogUtils.logError("alipay", errorMsg);
        parent.parent.activity.loadingDialog.dismiss();
        ToastUtils.show(parent.parent.activity.context, errorMsg);
    }

}
