/*
 * Validates the account-binding form on click and submits it. Fields are checked in the order
 * name, account, SMS code. The first empty one shows its own toast and nothing is sent;
 * submitAccount runs only when all three are filled.
 */
package com.jallanex.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.jallanex.utils.ToastUtils;

//绑定账号的点击事件
class SubmitAccountClickListener implements View.OnClickListener {
    final AddAccountActivity activity;

    SubmitAccountClickListener(AddAccountActivity addAccountActivity) {
        activity = addAccountActivity;
    }

    @Override
    public void onClick(View v) {
        // nameEdit holds the name and accountEdit the account. submitAccount takes
        // them in account, name order.
        String accountName = activity.nameEdit.getText().toString();
        String account = activity.accountEdit.getText().toString();
        String smsCode = activity.smsEdit.getText().toString();
        // TextUtils.isEmpty does not trim, so a name made only of spaces passes this check.
        if(TextUtils.isEmpty(accountName)){
            ToastUtils.show(activity.context,"请填写您的姓名");
        } else if(TextUtils.isEmpty(account)){
            ToastUtils.show(activity.context,"请填写绑定账号");
        } else if(TextUtils.isEmpty(smsCode)){
            ToastUtils.show(activity.context,"请填写短信验证码");
        }else{
            activity.submitAccount(account,accountName,smsCode);
        }
    }
}
