/*
 * Applies the SMS login screen's UI changes, selected by the message's what code. Case 3 is the
 * countdown tick on sendCodeButton, and case 12 starts that countdown after a code is sent. Cases
 * 22 and 23 stop the countdown and reset the button, and case 14 finishes login and opens
 * HomeActivity. The remaining cases show fixed or stored toast text. Countdown state is shared
 * with SmsLoginActivity through countdownLeft and timer.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.ToastUtils;

import java.util.Timer;

class SmsLoginHandler extends Handler {

    final SmsLoginActivity activity;

    SmsLoginHandler(SmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                // This case only reads countdownLeft. At 0 it cancels the timer, re-enables the
                // button and resets the count to 60 for the next send. Otherwise the button shows
                // the seconds left, e.g. 42 as "42s".
                if (activity.countdownLeft == 0) {
                    activity.timer.cancel();
                    activity.sendCodeButton.setEnabled(true);
                    activity.countdownLeft = 60;
                    activity.sendCodeButton.setText("重新获取");
                    activity.sendCodeButton.setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
                    activity.sendCodeButton.setTextColor(Color.WHITE);
                } else {
                    activity.sendCodeButton.setText(activity.countdownLeft + "s");
                }
                break;

            case 9:
                ToastUtils.show(activity.context, "手机号格式不正确！");
                break;
            case 5:
                ToastUtils.show(activity.context, "手机号码不能为空！");
                break;
            case 4:
                ToastUtils.show(activity.context, "注册信息全部不能为空！");
                break;
            case 2:
                ToastUtils.show(activity.context, "短信验证密码为手机上接受的6位数字");
                break;
            case 12:
                activity.agreedToTerms = true;
                // The button is disabled and restyled before the countdown starts; within this
                // class only cases 3, 22 and 23 enable it again.
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.shape_reqistere_sms_bt_send_bg);
                activity.sendCodeButton.setTextColor(Color.BLACK);
                ToastUtils.show(activity.context, "验证码已发送到手机号 " + activity.phoneInput.getText().toString() + " 请注意查收");
                try {
                    // A new Timer is created for each send because a cancelled java.util.Timer
                    // cannot schedule tasks again.
                    activity.timer = new Timer();
                    activity.startCountdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                ToastUtils.show(activity.context, activity.savedPhone);
                break;
            case 14:
                // Any open LoginActivity is asked to finish by class name before HomeActivity
                // starts and this activity finishes.
                BaseActivity.finishByClassName("com.jallanex.ui.activity.LoginActivity");
                Intent intent = new Intent(activity.context, HomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
                ToastUtils.show(activity.context, "登录成功");
                break;
            case 22:
                // Cancels the countdown at once whatever countdownLeft holds, gives the button the
                // same look as a finished countdown and tells the user to request a new code.
                activity.timer.cancel();
                activity.sendCodeButton.setEnabled(true);
                activity.countdownLeft = 60;
                activity.sendCodeButton.setText("重新获取");
                activity.sendCodeButton.setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
                activity.sendCodeButton.setTextColor(Color.WHITE);
                ToastUtils.show(activity.context, "手机号更改，请重新接收验证码！");
                break;
            case 23:
                // Same reset as case 22, but with a different background and text colour and no
                // toast.
                activity.timer.cancel();
                activity.sendCodeButton.setEnabled(true);
                activity.countdownLeft = 60;
                activity.sendCodeButton.setText("重新获取");
                activity.sendCodeButton.setBackgroundResource(R.drawable.shape_registere_sms_bg);
                activity.sendCodeButton.setTextColor(-7039852);
                break;
        }
    }

}
