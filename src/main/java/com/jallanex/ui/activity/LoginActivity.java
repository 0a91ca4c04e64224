/*
 * Login screen that takes a phone number and password, checks them locally and submits them
 * through AccountApi.login with a LoginCallback. initData binds the views. initView then wires the
 * text watchers, length filters and focus listener, and prefills the avatar and phone number of a
 * previously stored user. Validation failures are not shown here but posted as message codes to
 * messageHandler. OnResizeListener callbacks scroll the form when the layout changes size, and a
 * result flagged "reg" from the register or SMS-login screens is passed on to this screen's caller
 * before it finishes.
 */
package com.jallanex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallanex.MyApplication;
import com.jallanex.R;
import com.jallanex.api.AccountApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.db.bean.UserBean;
import com.jallanex.db.dao.UserDao;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.utils.ViewUtils;
import com.jallanex.widget.ClearEditText;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.layout.OnResizeListener;
import com.jallanex.widget.layout.ResizeLinearLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements BaseActivity.NetworkStateListener, OnResizeListener {

    /**
     * Message codes that validateInput posts to messageHandler; the handler decides what each one
     * shows.
     */
    private static final int MAX_PASSWORD_LENGTH_CODE = 4;
    private static final int MAX_PHONE_LENGTH_CODE = 5;
    private static final int MSG_EMPTY_ACCOUNT = 6;
    private static final int MSG_EMPTY_PASSWORD = 7;
    private static final int MSG_INVALID_PHONE = 9;
    private static final int MSG_NO_NETWORK_CODE = 10;
    private static final int MSG_LOGIN_FAILED_CODE = 11;
    public static final String PACKAGE_PREFIX = "com.jallanex";
    private LinearLayout weixinLoginLayout;
    private TextView loginButton;
    private ImageView headImage;
    ClearEditText usernameInput;
    ClearEditText passwordInput;
    /**
     * Shared by the register and SMS-login launches; onActivityResult checks the returned "reg"
     * flag rather than this code.
     */
    private int requestCode = 200;
    private ResizeLinearLayout resizeLayout;
    private ScrollView scrollView;
    boolean passwordVisible = false;
    boolean loginInProgress = false;
    LoadingDialog loadingDialog;
    private String userId = null;
    boolean keyboardOpen = false;
    /**
     * Relative path of the avatar now on screen, kept so updateHeadImage can skip reloading the
     * same image.
     */
    private String thumbUrl = "";

    TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    TextWatcher passwordWatcher = new LoginPasswordTextWatcher(this);

    String pendingPhone;

    Handler messageHandler = new LoginHandler(this);

    View.OnFocusChangeListener passwordFocusListener = new FocusChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // initData must run first, since initView uses the views it looks up.
        initData();
        initView();
    }

    @Override
    public void initData() {
        setNetworkListener(this);
        weixinLoginLayout = (LinearLayout) findViewById(R.id.weixinlogin);
        headImage = (ImageView) findViewById(R.id.activity_login_head);
        usernameInput = (ClearEditText) findViewById(R.id.activity_login_usernaem);
        passwordInput = (ClearEditText) findViewById(R.id.activity_login_password);
        loginButton = (TextView) findViewById(R.id.activity_login_login);
        loadingDialog = new LoadingDialog(context);
        scrollView = (ScrollView) findViewById(R.id.login_top_layout_scrollView1);
        resizeLayout = (ResizeLinearLayout) findViewById(R.id.login_top_layout);
    }

    @Override
    public void initView() {
        resizeLayout.setIOnResizeListener(this);

        usernameInput.addTextChangedListener(phoneWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        usernameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        passwordInput.setOnFocusChangeListener(passwordFocusListener);
        usernameInput.setFocusableInTouchMode(true);
        passwordInput.setFocusableInTouchMode(true);
        // The button starts disabled with the grey background, matching what updateLoginButton
        // sets for false.
        loginButton.setEnabled(false);
        loginButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
        // Prefill runs only when the "Userid_First_JBS" preference is true and a stored user id
        // exists; the local UserDao record then supplies the avatar path, appended to
        // AppConfig.IMAGE_HOST, and the phone number, each only if non-null.
        if (PreferenceUtils.getBoolean(this, "Userid_First_JBS", false)) {
            userId = PreferenceUtils.getString(context, "Userid_JBS", null);
            if (userId != null) {
                UserDao userDao = new UserDao(context);
                UserBean beans = userDao.queryUser(userId);
                if (beans != null && beans.getThumb_s() != null) {
                    thumbUrl = beans.getThumb_s();
                    displayImage(headImage, AppConfig.IMAGE_HOST + beans.getThumb_s(), ImageOptions.getOptions());
                }
                if (beans != null && beans.getPhoneNumber() != null) {
                    usernameInput.setText(beans.getPhoneNumber());
                }
            }
        }
    }

    /**
     * 更新登录按钮状态
     *
     * @param enabled
     */
    public void updateLoginButton(boolean enabled) {
        // Background, text colour (white when enabled, grey 0xff949494 otherwise) and the enabled
        // flag change together, so the look always matches whether taps are accepted.
        loginButton.setBackgroundResource(enabled ? R.drawable.order_submit_select : R.drawable.shape_registered_submit_bg);
        int color = enabled ? Color.WHITE : 0xff949494;
        loginButton.setTextColor(color);
        loginButton.setEnabled(enabled);
    }

    /**
     * 登录
     *
     * @param v
     */
    public void onLogin(View v) {
        // The network is checked before validation, so an offline tap shows a toast and sends
        // nothing to the handler.
        if (!isNetworkConnected(context)) {
            ToastUtils.show(context, "暂无可用网络");
            return;
        }

        if (validateInput()) {
            MyApplication mytargetApplication = (MyApplication) getApplication();
            loadingDialog.show();
            // Both fields are trimmed before sending, and the loading dialog is already showing
            // while LoginCallback waits for the response.
            AccountApi.login(context, usernameInput.getText().toString().trim(), passwordInput.getText().toString().trim(),"0","0","0", new LoginCallback(this));
        }
    }

    public void goRegistered(View v) {
        startActivityForResult(new Intent(context, RegisteredActivity.class), requestCode);
    }

    public void goSmsLogin(View v) {
        startActivityForResult(new Intent(context, SmsLoginActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked: any returned Intent whose "flag" extra is
        // "reg" is handed back as RESULT_OK to whoever started this screen, which then closes.
        if (null != data && null != data.getExtras() && "reg".equals(data.getStringExtra("flag"))) {
            this.setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onNetworkChanged(boolean connected, String typeName, String reason) {
    }

    private boolean validateInput() {
        boolean valid = false;
        // Accepts an optional 0, 86 or 17951 prefix, then an eleven-digit number whose first three
        // digits fall in the listed ranges; 13812345678 matches as 138 plus eight digits, while
        // 12012345678 fails on 120.
        Pattern pattern = Pattern
                .compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher pamatcher = pattern.matcher(this.usernameInput.getText().toString().trim());
        Pattern pattern2 = Pattern.compile("^[a-zA-Z0-9]{6,30}$");
        Matcher pamatcher2 = pattern2.matcher(this.usernameInput.getText().toString().trim());

        // Checks run in order and stop at the first failure. Every failure sends one message and
        // returns false, and true is returned only when the fields are filled and the phone format
        // matches.
        if ("".equals(usernameInput.getText().toString().trim())
                || "".equals(passwordInput.getText().toString().trim())) {
            Message msg = new Message();
            msg.what = MAX_PASSWORD_LENGTH_CODE;
            messageHandler.sendMessage(msg);
        } else if ("".equals(usernameInput.getText().toString().trim())) {
            Message msg = new Message();
            msg.what = MAX_PHONE_LENGTH_CODE;
            messageHandler.sendMessage(msg);
        } else if (!pamatcher.matches()) {
            Message msg = new Message();
            msg.what = MSG_INVALID_PHONE;
            messageHandler.sendMessage(msg);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onSizeIncreased(int w, int h, int oldw, int oldh) {
        // Runs when the layout grows, and resets the avatar view's content scroll to the origin.
        headImage.scrollTo(0, 0);
    }

    @Override
    public void onSizeDecreased(int w, int h, int oldw, int oldh) {
        // When the layout shrinks, the scroll view moves to its bottom to keep the fields and
        // button visible. The focus switch is posted so it runs after the current layout pass.
        ViewUtils.scrollToBottom(scrollView);
        if (keyboardOpen) {
            new Handler().post(new FocusSwitchTask(this));
        }
    }

    void updateHeadImage(final String userid) {
        if (StringUtils.isEmpty(userid) || userid.length() == 0) {
            return;
        }
        String url = UserUtils.getThumbUrl(context, userid);
        // The avatar reloads, with round options, only when a non-empty URL is found and either
        // nothing was shown yet or it differs from thumbUrl. For example, thumbUrl "a.jpg" with a
        // new URL "a.jpg" does nothing, while "b.jpg" updates thumbUrl and reloads.
        if (!StringUtils.isEmpty(url)) {
            if (!StringUtils.isEmpty(thumbUrl)) {
                if (!thumbUrl.equals(url)) {
                    thumbUrl = url;
                    displayImage(headImage, AppConfig.IMAGE_HOST + thumbUrl, ImageOptions.getRoundOptions());
                }
            } else {
                thumbUrl = url;
                displayImage(headImage, AppConfig.IMAGE_HOST + thumbUrl, ImageOptions.getRoundOptions());
            }
        }
    }
}
