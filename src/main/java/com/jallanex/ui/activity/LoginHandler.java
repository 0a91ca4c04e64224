/*
 * Turns LoginActivity message codes into user feedback. Codes 4 to 7 and 9 show fixed validation
 * toasts. Code 10 announces success, starts HomeActivity and finishes the login screen. Code 11
 * shows the activity's pendingPhone text.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jallanex.utils.ToastUtils;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4:
                ToastUtils.show(this.activity.context, "登录信息全部不能为空！");
                break;
            case 5:
                ToastUtils.show(this.activity.context, "手机号码不能为空！");
                break;
            case 6:
                ToastUtils.show(this.activity.context, "密码为6位数字或字母的组合！");
                break;
            case 7:
                ToastUtils.show(this.activity.context, "两次密码输入不一致！");
                break;
            case 9:
                ToastUtils.show(this.activity.context, "手机号格式不正确！");
                break;
            case 10:
                ToastUtils.show(this.activity.context, "登录成功！");
                Intent intent = new Intent(this.activity.context, HomeActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            // Code 11 has no break, but it is the last case, so nothing falls through; codes not
            // listed, such as 8, are ignored.
            case 11:
                ToastUtils.show(this.activity.context, this.activity.pendingPhone);
        }

    }
}
