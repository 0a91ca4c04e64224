/*
 * Sets a six-character pay password confirmed by an SMS code. Three text watchers are attached to
 * the two password fields and the code field, and updateSubmitState enables submit only when
 * passwordValid, passwordAgainValid and smsCodeValid are all true. The SMS button's listener and
 * countdownHandler work with a timer task that startCountdown schedules each second.
 * submitPassword sends the MD5 hex of the password, the code key "paypwd" and the typed code to
 * the "setpaypasswd" action through ApiClient, with SetPasswordCallback handling the reply.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.Md5Utils;
import com.jallanex.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 类描述：设置支付密码
 */
public class PayPasswordActivity extends BaseActivity {
    LoadingDialog loadingDialog;

    private static final int STATE_IDLE = 1;
    //密码框的输入是否有效
    boolean passwordValid;
    //密码框2的输入是否有效
    boolean passwordAgainValid;
    boolean smsCodeValid = false;
    //    设置短信计时显示值
    private static final int SMS_COUNTDOWN_SECONDS = 60;

    //    支付密码
    EditText passwordEdit;
    //    再次输入支付密码
    EditText passwordAgainEdit;
    //    短信验证码
    EditText smsCodeEdit;
    //    发送短信按钮
    TextView smsButton;

    //    提交按钮
    private TextView submitButton;
//    判断密码长度
    private final int passwordLength = 6;
//    用于短信倒计时
    Timer countdownTimer;
    //    发送短信倒计时
    int countdownSeconds = SMS_COUNTDOWN_SECONDS;
    //    处理计时
    Handler countdownHandler = new PayPasswordHandler(this);
    //    标志位
    private static final int FLAG_NONE = 0;

    TextWatcher passwordWatcher = new PasswordWatcher(this);
    TextWatcher passwordAgainWatcher = new PasswordConfirmWatcher(this);
    TextWatcher smsCodeWatcher = new PasswordLengthWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password);
        initData();
        initView();
    }
    final void startCountdown() {
        // The first tick runs at once and then every 1000 ms; countdownTimer must be non-null and
        // not cancelled, or schedule throws.
        countdownTimer.schedule(new PayPasswordCountdownTask(this), 0, 1000);
    }
    @Override
    public void initData() {
        loadingDialog = new LoadingDialog(context);
        passwordEdit = (EditText) findViewById(R.id.cet_pay_password);
        passwordAgainEdit = (EditText) findViewById(R.id.cet_pay_password_again);
        smsCodeEdit = (EditText) findViewById(R.id.short_message);
        submitButton = (TextView) findViewById(R.id.activity_registere_submit);
        smsButton = (TextView) findViewById(R.id.activity_registere_sms_bt);
    }

    @Override
    public void initView() {
        passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                passwordLength) });
        passwordAgainEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                passwordLength) });
        smsCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                passwordLength) });
        // Both password fields accept only dialer characters; the SMS field keeps its default
        // input.
        passwordEdit.setKeyListener(DialerKeyListener.getInstance());
        passwordAgainEdit.setKeyListener(DialerKeyListener.getInstance());
        passwordEdit.addTextChangedListener(passwordWatcher);
        passwordAgainEdit.addTextChangedListener(passwordAgainWatcher);
        smsCodeEdit.addTextChangedListener(smsCodeWatcher);
        smsButton.setOnClickListener(new SendSmsClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // Submit stays disabled until updateSubmitState finds every flag true.
        setSubmitEnabled(false);
    }
    /**
     * 提交密码
     */
    final void submitPassword() {
        loadingDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        // Only the MD5 hex of the password is sent, while the SMS code is sent as typed.
        param.put("paypasswd",
                Md5Utils.md5HexOfString(passwordEdit.getText().toString()));
        param.put("codekey", "paypwd");
        param.put("checkcode", smsCodeEdit.getText().toString());
        ApiClient.request(this, AppConfig.HTTPS_INDEX_URL, "setpaypasswd",
                param,
                null, AddAccountBean.class, getClass().getSimpleName(),
                new SetPasswordCallback(this));
    }
    public void updateSubmitState() {
        // The & evaluates both sides, but for booleans it gives the same result as &&.
        if (passwordValid && passwordAgainValid & smsCodeValid) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.order_submit_select);
        } else {
            submitButton.setEnabled(false);
            submitButton
                    .setBackgroundResource(R.drawable.shape_registered_submit_bg);
        }
    }
    /**
     * Enabled means white text on the ready background; disabled means black text on the sent
     * background.
     */
    void setSmsButtonEnabled(boolean enabled) {
        if (enabled) {
            smsButton
                    .setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
            smsButton.setTextColor(0xffffffff);
            smsButton.setEnabled(true);
        } else {
            smsButton.setEnabled(false);
            smsButton
                    .setBackgroundResource(R.drawable.shape_reqistere_sms_bt_send_bg);
            smsButton.setTextColor(0xff000000);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown ticks once the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

}
