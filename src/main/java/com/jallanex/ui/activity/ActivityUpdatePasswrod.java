/*
 * Change-password screen. Three 32-character fields get text watchers built with this activity,
 * and submit stays disabled until setSubmitEnabled(true) is called. onSubmit sends the change
 * through UserApi with UpdatePasswordCallback. Views are found in initData and configured in
 * initView, so onCreate must call them in that order after setContentView. showPrompt and
 * hidePrompt toggle an inline message line.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.api.UserApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.ClearEditText;
import com.jallanex.widget.dialog.LoadingDialog;

/**
 * @说明 修改密码界面
 */
public class ActivityUpdatePasswrod extends BaseActivity implements BaseActivity.NetworkStateListener {
    private LinearLayout titleRightLayout;
    private ClearEditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    private TextView submitButton;
    private TextView promptText;
    LoadingDialog loadingDialog;
    private String requestTag = "ActivityUpdatePasswrod";

    boolean oldPasswordValid = false, newPasswordValid = false, confirmPasswordValid = false;
    String oldPassword = "", newPassword = "", confirmPassword = "";

    private final int CODE_ZERO = 0, CODE_ONE = 1, CODE_TWO = 2, CODE_THREE = 3, CODE_FOUR = 4,
            CODE_FIVE = 5, CODE_SIX = 6, CODE_SEVEN = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android rejects window features
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_password);
        initData();
        initView();
    }

    @Override
    public void initData() {
        setNetworkListener(this);
        titleRightLayout = (LinearLayout) findViewById(R.id.activity_update_password_title_right_layout);
        oldPasswordEdit = (ClearEditText) findViewById(R.id.activity_update_password_old);
        newPasswordEdit = (ClearEditText) findViewById(R.id.activity_update_password);
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.activity_update_password_confirm);
        submitButton = (TextView) findViewById(R.id.activity_update_password_subimt);
        promptText = (TextView) findViewById(R.id.activity_update_password_prompt);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initView() {
        //设置密码字符长度
        oldPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        newPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        confirmPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        // The watchers are instance fields, so they already exist when initView runs after
        // construction.
        oldPasswordEdit.addTextChangedListener(oldPasswordWatcher);
        newPasswordEdit.addTextChangedListener(newPasswordWatcher);
        confirmPasswordEdit.addTextChangedListener(confirmPasswordWatcher);
        // All three fields start unchecked, so the form opens with submit disabled.
        setSubmitEnabled(false);
    }

    public void onSubmit(View v) {
        // With no network, only a toast is shown; no dialog and no request follow.
        if (!isNetworkConnected(context)) {
            ToastUtils.showToast(context, "暂无可用网络");
            return;
        }
        loadingDialog.show();
        // Sends the oldPassword and confirmPassword fields, not the edit texts' current text, so
        // those fields must hold the entered values; both start as "". The newPassword field is
        // not sent.
        UserApi.alterPassword(context, oldPassword, confirmPassword, requestTag, new UpdatePasswordCallback(this));
    }

    /**
     * Toggles the title-bar layout and the submit button together, swapping the background
     * drawable and the opaque ARGB text colour.
     */
    void setSubmitEnabled(boolean enable) {
        if (enable) {
            titleRightLayout.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.shape_update_info_save_bg);
            submitButton.setTextColor(0xFFF8BD00);
            submitButton.setEnabled(true);

        } else {
            titleRightLayout.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_update_info_save_ban_bg);
            submitButton.setTextColor(0xFF949494);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Field initialisers run during construction, before onCreate, so these watchers and the
     * handler hold this activity before any of its views are found.
     */
    TextWatcher oldPasswordWatcher = new PasswordTextWatcher(this);
    TextWatcher newPasswordWatcher = new NewPasswordTextWatcher(this);
    TextWatcher confirmPasswordWatcher = new UpdatePasswordWatcher(this);

    Handler handler = new UpdatePasswordHandler(this);

    public void showPrompt(String p) {
        // Only switches GONE to VISIBLE; an INVISIBLE prompt keeps that state, though it still
        // gets the new text.
        if (promptText.getVisibility() == View.GONE)
            promptText.setVisibility(View.VISIBLE);
        promptText.setText(p);

    }

    public void hidePrompt() {
        // Only a VISIBLE prompt is hidden; an INVISIBLE one stays as it is.
        if (promptText.getVisibility() == View.VISIBLE)
            promptText.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkChanged(boolean connected, String type, String extraType) {
    }
}
