/*
 * Logs a user in with a phone number and an SMS code. The two text watchers validate the inputs as
 * the user types and set phoneValid and codeValid, and updateSubmitButton enables submit only when
 * both are true. onSmsCode requests a code for the entered phone, and startCountdown ticks
 * SmsLoginCountdownTask once a second on timer, starting from countdownLeft. onSubimt re-validates
 * with checkInput and then calls the login API. Validation problems are sent as message codes to
 * SmsLoginHandler, which runs on the UI thread and reacts to them.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.api.AccountApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.ClearEditText;
import com.jallanex.widget.dialog.LoadingDialog;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信登录
 */

public class SmsLoginActivity extends BaseActivity implements BaseActivity.NetworkStateListener {

    private String TAG = "SmsLoginActivity";
    ClearEditText phoneInput;
    /**
     * Message codes read by SmsLoginHandler; each validation failure posts a different one.
     */
    private static final int MSG_EMPTY_PHONE = 0x05;
    private static final int MSG_INVALID_PHONE = 0x09;
    private static final int MSG_COUNTDOWN_TICK = 0x0c;
    private static final int MSG_CODE_SENT = 0x0d;
    private static final int MSG_LOGIN_SUCCESS = 0x0e;
    private static final int MSG_LOGIN_FAILED = 0x0f;
    LoadingDialog loadingDialog = null;
    private int maxLength = 200;
    boolean phoneValid = false;
    private ClearEditText codeInput;
    boolean codeValid = false;
    public String phone = "";
    private static final int MSG_INVALID_CODE = 0x02;
    private static final int MSG_REQUEST_ERROR = 0x03;
    private static final int MSG_EMPTY_CODE = 0x04;
    TextView sendCodeButton;
    public boolean agreedToTerms = false;
    /**
     * Seconds left on the resend countdown, starting at 60 and matching COUNTDOWN_SECONDS.
     */
    int countdownLeft = 60;
    Timer timer;
    private static final int COUNTDOWN_SECONDS = 60;
    private TextView submitButton;
    TextWatcher phoneWatcher = new SmsLoginPhoneTextWatcher(this);
    TextWatcher codeWatcher = new CodeTextWatcher(this);
    /**
     * Kept separately from phone, which onSmsCode overwrites on each code request.
     */
    String savedPhone;
    Handler handler = new SmsLoginHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        initData();
        initView();
    }

    /**
     * Both buttons start disabled; the watchers and updateSubmitButton enable them as input
     * becomes valid.
     */
    @Override public void initView() {
        sendCodeButton.setEnabled(false);
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
        codeInput.addTextChangedListener(codeWatcher);
        phoneInput.addTextChangedListener(phoneWatcher);
        // An 11-character cap means the optional 0, 86 or 17951 prefix in the phone pattern can
        // never fit; only a bare 11-digit number can match.
        phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        // A six-character cap, the same length the code pattern in checkInput requires.
        codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

    }

    @Override public void initData() {
        setNetworkListener(this);
        phoneInput = (ClearEditText) findViewById(R.id.activity_sms_login_phone_number);
        codeInput = (ClearEditText) findViewById(R.id.activity_sms_login_sms_code);
        sendCodeButton = (TextView) findViewById(R.id.activity_sms_login_sms_bt);
        submitButton = (TextView) findViewById(R.id.activity_sms_login_submit);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * 发送短信验证码
     */
    public void onSmsCode(View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.showToast(context, "暂无可用网络");
        } else {
            loadingDialog.show();
            // The raw, untrimmed text is stored in phone and sent for the SMS request.
            phone = phoneInput.getText().toString();
            AccountApi.getSmsCode(context, "login", phone, new SmsSendCallback(this));
        }
    }

    public void onSubimt(View view) {
        if (!isNetworkConnected(context)) {
            ToastUtils.showToast(context, "暂无可用网络");
        } else {
            if (checkInput()) {
                // The phone is trimmed here, unlike in onSmsCode; the code text is sent untrimmed.
                AccountApi.login(context, phoneInput.getText().toString().trim(), "", "1", codeInput.getText().toString(), "login", new SmsLoginCallback(this));
            }
        }
    }

    public void updateSubmitButton() {
        // Both flags must be true; a change to either input calls this method again through its
        // watcher.
        if (codeValid && phoneValid) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.order_submit_select);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
        }
    }

    public void onRegisteredAgreement(View v) {

    }

    final void startCountdown() {
        // Zero delay makes the first tick run immediately, then once every 1000 ms.
        timer.schedule(new SmsLoginCountdownTask(this), 0, 1000);
    }

    /**
     * 检查输入值
     *
     * @return 是否通过检查
     */
    private boolean checkInput() {
        // Optional prefix, then a three-digit mobile prefix from the listed ranges, then eight
        // digits. For example, "13812345678" matches as 138 followed by 12345678, while
        // "12812345678" fails.
        Pattern mobilePattern = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher mobileMatcher = mobilePattern.matcher(phoneInput.getText().toString().trim());
        Pattern p = Pattern.compile("^[0-9]{6}$");
        Matcher m = p.matcher(codeInput.getText().toString().trim());
        // Checks run in a fixed order (empty phone, bad phone, empty code, bad code) and stop at
        // the first failure. For example, phone "13812345678" with code "12345" passes the first
        // three and fails the six-digit test with MSG_INVALID_CODE.
        if ("".equals(phoneInput.getText().toString().trim())) {
            Message msg = new Message();
            msg.what = MSG_EMPTY_PHONE;
            handler.sendMessage(msg);
            return false;
        } else if (!mobileMatcher.matches()) {
            Message msg = new Message();
            msg.what = MSG_INVALID_PHONE;
            handler.sendMessage(msg);
            return false;
        } else if ("".equals(phoneInput.getText().toString().trim()) || "".equals(codeInput.getText().toString().trim())) {
            Message msg = new Message();
            msg.what = MSG_EMPTY_CODE;
            handler.sendMessage(msg);
            return false;
        } else if (!m.matches()) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_INVALID_CODE;
            handler.sendMessage(msg);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same phone pattern as checkInput, but it posts MSG_INVALID_PHONE on a mismatch and does not
     * look at the code field.
     */
    public boolean isPhoneValid() {
        Pattern mobilePattern = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher mobileMatcher = mobilePattern.matcher(phoneInput.getText().toString().trim());
        if (!mobileMatcher.matches()) {
            Message msg = new Message();
            msg.what = MSG_INVALID_PHONE;
            handler.sendMessage(msg);
            return false;
        } else {
            return true;
        }
    }

    @Override public void onNetworkChanged(boolean isNetworkConnected, String network, String info) {

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        releaseResource(TAG);
        // Null check covers leaving before any timer was assigned; cancel stops further countdown
        // ticks after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
