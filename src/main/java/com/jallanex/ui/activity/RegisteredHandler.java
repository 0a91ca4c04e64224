/*
 * Makes RegisteredActivity's UI changes for codes sent by its watchers, countdown task and SMS
 * callbacks. Code 12 marks a code as sent, disables the button and starts a new Timer. Each tick
 * sends 3, which shows the seconds left or, at zero, cancels the timer and re-enables the button.
 * Codes 22 and 23 end the countdown early, and 14 opens the password step.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.jallanex.R;
import com.jallanex.utils.ToastUtils;

import java.util.Timer;

class RegisteredHandler extends Handler {
    final  RegisteredActivity activity;

    RegisteredHandler(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2:
                ToastUtils.show(activity.context, "短信验证密码为手机上接受的6位数字");
                break;
            case 3:
                // SmsCountdownTask decrements before sending 3, so from 60 the button first shows
                // "59s" and reaches 0 on the sixtieth tick. Resetting to 60 prepares the next
                // round.
                if (activity.countdown == 0) {
                    activity.countdownTimer.cancel();
                    activity.smsButton.setEnabled(true);
                    activity.countdown = 60;
                    activity.smsButton.setText("重新获取");
                    activity.smsButton.setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
                    activity.smsButton.setTextColor(Color.WHITE);
                } else {
                    activity.smsButton.setText(activity.countdown + "s");
                }
                break;
            case 4:
                ToastUtils.show(activity.context, "注册信息全部不能为空！");
                break;
            case 5:
                ToastUtils.show(activity.context, "手机号码不能为空！");
                break;
            case 9:
                ToastUtils.show(activity.context, "手机号格式不正确！");
                break;
            case 12:
                activity.smsSent = true;
                activity.smsButton.setEnabled(false);
                activity.smsButton.setBackgroundResource(R.drawable.shape_reqistere_sms_bt_send_bg);
                activity.smsButton.setTextColor(Color.BLACK);
                ToastUtils.show(activity.context, "验证码已发送到手机号 " + activity.phoneInput.getText().toString() + " 请注意查收");

                // A new Timer is created for each send because a cancelled java.util.Timer cannot
                // schedule tasks again.
                try {
                    activity.countdownTimer = new Timer();
                    activity.startCountdown();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 14:
                Intent intent = new Intent(activity.context, RegisterSetupPasswordActivity.class);
                // The number passed on is read again from the input and trimmed, not taken from
                // activity.phoneNumber.
                intent.putExtra("phoneNumber", activity.phoneInput.getText().toString().trim());
                activity.startActivity(intent);
                break;
            case 15:
                ToastUtils.show(activity.context, activity.errorMessage);
                break;
            case 22:
                // Codes 22 and 23 share this reset. 22 uses the active style and a toast because
                // the new number is valid; 23 uses the idle style with no toast.
                activity.countdownTimer.cancel();
                activity.smsButton.setEnabled(true);
                activity.countdown = 60;
                activity.smsButton.setText("重新获取");
                activity.smsButton.setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
                activity.smsButton.setTextColor(Color.WHITE);
                ToastUtils.show(activity.context, "手机号更改，请重新接收验证码！");
                break;
            case 23:
                activity.countdownTimer.cancel();
                activity.smsButton.setEnabled(true);
                activity.countdown = 60;
                activity.smsButton.setText("重新获取");
                activity.smsButton.setBackgroundResource(R.drawable.shape_registere_sms_bg);
                activity.smsButton.setTextColor(-7039852);
                break;
        }

    }
}
