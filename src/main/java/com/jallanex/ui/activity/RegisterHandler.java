/*
 * Applies message codes for RegisterSetupPasswordActivity: 0 to 2 show a validation tip, 3 and 7
 * hide it. Code 4 completes registration into HomeActivity, and 5 shows errorMessage as a toast.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jallanex.base.BaseActivity;
import com.jallanex.utils.ToastUtils;

class RegisterHandler extends Handler {
    final RegisterSetupPasswordActivity activity;
    RegisterHandler(RegisterSetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.showTip("输入的密码不能少于6位");
                break;
            case 1:
                activity.showTip("确认密码不能少于6位");
                break;
            case 2:
                activity.showTip("两次输入不一致");
                break;
            case 3:
                activity.hideTip();
                break;
            case 4:
                // LoginActivity and RegisteredActivity are finished by class name before
                // HomeActivity starts, so the sign-up screens are closed; this activity itself is
                // not finished here.
                Intent intent = new Intent(activity.context, HomeActivity.class);
                BaseActivity.finishByClassName("com.jallanex.ui.activity.LoginActivity");
                BaseActivity.finishByClassName("com.jallanex.ui.activity.RegisteredActivity");
                activity.startActivity(intent);
                ToastUtils.show(activity.context, "注册成功！");
                break;
            case 5:
                // errorMessage must be set before 5 is sent, as RegisterCallback.onError does.
                ToastUtils.show(activity.context, activity.errorMessage);
                break;
            case 7:
                activity.hideTip();
                break;
        }
    }
}
