/*
 * Second registration step: takes the phone number from the launching intent, collects a password
 * and its confirmation, and registers the account through AccountApi.register. Both fields are
 * capped at 32 characters and watched by text watchers built from this activity. setNextEnabled
 * switches the submit button, and showTip and hideTip manage the prompt line. The register result
 * goes to a RegisterCallback built from this activity, with loadingDialog shown while the request
 * is made.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.api.AccountApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.ClearEditText;
import com.jallanex.widget.dialog.LoadingDialog;

public class RegisterSetupPasswordActivity extends BaseActivity implements BaseActivity.NetworkStateListener {
	
	private ClearEditText passwordInput;
	private ClearEditText confirmInput;
	
	private TextView submitButton;
	private TextView promptText;
	
	/**
	 * Stays "" when the intent has no extras; with extras but no "phoneNumber" key, getStringExtra
	 * makes it null.
	 */
	private String phoneNumber = "";
	
	boolean passwordValid = false;
	boolean confirmValid = false;
	
	/**
	 * onSubimt sends this field, not the text box contents, to AccountApi.register.
	 */
	String password = "";
	String confirmPassword = "";
	
	private final int stateIdle = 0;
	private final int stateInput = 1;
	private final int stateTooShort = 2;
	private final int stateMismatch = 3;
	private final int stateValid = 4;
	private final int stateSubmitting = 5;
	private final int stateDone = 6;
	private final int stateError = 7;
	
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_setup_password);
		
		readPhoneNumber();
		initData();
		initView();
	}
	
	private void readPhoneNumber() {
		Intent intent = this.getIntent();
		if(intent != null && intent.getExtras() != null) {
			phoneNumber = intent.getStringExtra("phoneNumber");
		}
	}
	
	@Override
	public void initData() {
		
		setNetworkListener(this);
		
		passwordInput = (ClearEditText) findViewById(R.id.activity_registere_password);
		confirmInput = (ClearEditText) findViewById(R.id.activity_registere_password_confirm);
		submitButton = (TextView) findViewById(R.id.activity_registere_passwor_submit);
		
		promptText = (TextView) findViewById(R.id.activity_registere_prompt);
		
		loadingDialog = new LoadingDialog(context);
		
	}
	
	@Override
	public void initView() {
		
		// Submit starts disabled. setNextEnabled is the only place shown that turns it on.
		submitButton.setEnabled(false);
		submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);

		
		passwordInput.addTextChangedListener(passwordWatcher);
		confirmInput.addTextChangedListener(confirmWatcher);
		
		// Both fields accept at most 32 characters of input.
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
		confirmInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
	}
	
	
	TextWatcher passwordWatcher = new RegisterPasswordTextWatcher(this);
	
	TextWatcher confirmWatcher = new ConfirmPasswordTextWatcher(this);
	
	public void onSubimt(View view) {
		
		if(!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
		// The dialog is shown before the call so that it covers the pending request.
		loadingDialog.show();
		AccountApi.register(context, phoneNumber, password, new RegisterCallback(this));
	}
	
	
	/**
	 * Background, text colour and enabled state change together, so the button never looks active
	 * while it is disabled.
	 */
	public void setNextEnabled(boolean enable) {
		if(enable) {
			submitButton.setBackgroundResource(R.drawable.order_submit_select);
			submitButton.setTextColor(Color.WHITE);
			submitButton.setEnabled(true);
		} else {
			submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
			submitButton.setTextColor(0xff949494);
			submitButton.setEnabled(false);
		}
	}
	
	
	Handler handler = new RegisterHandler(this);
	
	String errorMessage;
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////// -- 下面为各个回调处理函数
	/////////////////////////////////////////////////////////////////////////////////////////////////
	

	@Override
	public void onNetworkChanged(boolean success, String message, String extra) {
		
	}
	
	
	public void showTip(String text) {
		// The prompt is shown only if it is GONE, so an INVISIBLE prompt stays invisible even
		// though its text still changes.
		if(promptText.getVisibility() ==  View.GONE) {
			promptText.setVisibility(View.VISIBLE);
		}
		promptText.setText(text);
	}
	
	public void hideTip() {
		if(promptText.getVisibility() ==  View.VISIBLE) {
			promptText.setVisibility(View.GONE);
		}
	}
	
	
}
