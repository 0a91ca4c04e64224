/*
 * Validates the pay password form before calling submitPassword. The checks run in a fixed order
 * and only the first failure is shown: network, empty password, empty repeat, empty SMS code,
 * mismatch, a dot in either password, and length under six.
 */
package com.jallanex.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.jallanex.utils.ToastUtils;

//提交按钮点击
class SubmitClickListener implements View.OnClickListener {
    final PayPasswordActivity activity;

    SubmitClickListener(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isNetworkConnected(activity.context)) {
            ToastUtils.show(activity.context,"暂无可用网络");
        }else{
            String password = activity.passwordEdit.getText().toString();
            String passwordAgain = activity.passwordAgainEdit.getText().toString();
            String smsCode = activity.smsCodeEdit.getText().toString();
            if(TextUtils.isEmpty(password)){
                ToastUtils.show(activity.context,"请输入6位数字密码");
            }else if(TextUtils.isEmpty(passwordAgain)){
                ToastUtils.show(activity.context,"请再次输入6位数字密码");
            }else if(TextUtils.isEmpty(smsCode)){
                ToastUtils.show(activity.context,"请填写短信验证码");
            }else if(!password.equals(passwordAgain)){
                ToastUtils.show(activity.context,"您两次输入的密码不一致");
            }else if(password.contains(".") || passwordAgain.contains(".")){
                ToastUtils.show(activity.context,"密码必须由纯数字组成");
            }else if(password.length() < 6 || passwordAgain.length() < 6){
                ToastUtils.show(activity.context,"密码长度需要6位");
            }else{
                // The SMS code is only checked for being non-empty before submission.
                activity.submitPassword();
            }
        }

    }
}
