/*
 * First registration step: the user enters a phone number and a six-digit SMS code and accepts the
 * agreement before the code is verified. onSmsCode requests a code for the "reg" purpose, and
 * onSubimt validates both fields before asking AccountApi to verify the code. Validation failures
 * are posted as message codes to the handler built from this activity. Submit is enabled only when
 * codeValid, phoneValid and agreeChecked are all true. A later activity result whose "flag" extra
 * is "reg" is handed back to this activity's caller, and the activity closes.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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

public class RegisteredActivity extends BaseActivity implements BaseActivity.NetworkStateListener {
    
    
	/** 倒计时秒数 */
	private static final int COUNTDOWN_SECONDS = 60;
	private static final int MSG_3 = 3;
	/** 验证码应是6个数字 */
	private static final int MSG_INVALID_CODE = 2;
	/** 手机号码和验证码未输入完整 */
	private static final int MSG_EMPTY_FIELDS = 4;
	/** 手机号码为空 */
	private static final int MSG_EMPTY_PHONE = 5;
	/** 手机号码格式不正确 */
	private static final int MSG_INVALID_PHONE = 9;
	private static final int MSG_12 = 12;
	private static final int MSG_13 = 13;
	private static final int MSG_14 = 14;
	private static final int MSG_15 = 15;
	
	private String moduleName = "Registere";								
	
	LoadingDialog loadingDialog = null;
	
	/** 短信校验码输入区 */
	private ClearEditText codeInput;
	/** 手机号码输入区 */
	ClearEditText phoneInput;
	
	/** 提交按钮 */
	private TextView submitButton;
	
	String errorMessage;
	
	TextView smsButton;
	
	private ImageView checkImage;
	
	private int holdTime = 200;

	
	boolean phoneValid = false;
	boolean codeValid = false;
	
	/**
	 * Starts true, so the agreement counts as accepted until onCheck flips it.
	 */
	private boolean agreeChecked = true;
	
	/**
	 * Filled by onSmsCode from the untrimmed input.
	 */
	public String phoneNumber = "";
	
	public boolean smsSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        setContentView(R.layout.activity_registere);        
        
        initData();
        initView();
    }
    
    @Override
	public void initData() {
    	
		
		setNetworkListener(this);
		
        phoneInput = (ClearEditText) findViewById(R.id.activity_registere_phone_number);
        codeInput = (ClearEditText) findViewById(R.id.activity_registere_sms_code);
        smsButton = (TextView) findViewById(R.id.activity_registere_sms_bt);
        
        submitButton = (TextView) findViewById(R.id.activity_registere_submit);
        
        checkImage = (ImageView) findViewById(R.id.activity_registere_radio_img);
        
        loadingDialog = new LoadingDialog(context);
       
	}
    
    @Override
	public void initView() {
    	
    	// Both buttons start disabled; submit is only turned on through updateSubmitState.
    	smsButton.setEnabled(false);
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
        
        codeInput.addTextChangedListener(codeWatcher);
        phoneInput.addTextChangedListener(phoneWatcher);
        
        // 11 characters fits a bare mobile number and 6 fits a code, matching the lengths
        // validateInputs expects without a prefix.
        phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
	}
    
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//////// -- 下面为界面交互元件监听函数
	/////////////////////////////////////////////////////////////////////////////////////////////////

    public void onSmsCode(View v) {
    	
    	if(!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
    	
    	loadingDialog.show();
   	
    	// Untrimmed here, unlike the trimmed text onSubimt sends for verification.
    	phoneNumber = phoneInput.getText().toString();
		AccountApi.getSmsCode(context, "reg", this.phoneNumber, new SmsCodeCallback(this));
    }
    
    //////////////////////////////////////////////
    ///////// 注册页面最后的注册
    /////////////////////////////////////////
    
    public void onSubimt(View view) {
    	if(!isNetworkConnected(context)) {
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
    	// validateInputs posts a message for the first problem it finds and then returns false.
    	if(!validateInputs()) {
    		return;
    	}
    	
    	AccountApi.verifySmsCode(context, "reg", 
    			phoneInput.getText().toString().trim(), codeInput.getText().toString().trim(), 
    			moduleName, new SmsVerifyCallback(this));
    }
	
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is handled; only a result carrying flag "reg" forwards the same Intent
		// with RESULT_OK and finishes.
		if(data != null && data.getExtras() != null) {
			
			String result = data.getStringExtra("flag");
			
			if("reg".equals(result)) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
    
    
    /////////////////////////////////////////////////////////////////////////////////////////////////
   	//////// -- 下面为输入校验监听
   	/////////////////////////////////////////////////////////////////////////////////////////////////
    
    /**
     * 监控短信验证码
     * */
    TextWatcher codeWatcher = new SmsCodeTextWatcher(this);
    
    
    /**
     * 监控电话号码
     * */
    
    TextWatcher phoneWatcher = new PhoneNumberTextWatcher(this);
    
    
    /////////////////////////////////////////////////////////////////////////////////////////////////
  	//////// -- 下面为各个内部逻辑处理函数
  	/////////////////////////////////////////////////////////////////////////////////////////////////
  	
    /**
  	 * 根据电话和验证码是否填写，来相应更新提交按钮的状态
  	 * */
    public void updateSubmitState() {
    	
    	// All three flags are needed; for example, a valid phone and code with the agreement
    	// unchecked leave submit disabled.
    	if(codeValid && phoneValid && agreeChecked){
    		submitButton.setEnabled(true);
    		submitButton.setBackgroundResource(R.drawable.order_submit_select);
    	} else {
    		submitButton.setEnabled(false);
    		submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
    	}
    }
    
    
    public void onRegisteredAgreement(View view){
    }
    
    
    public void onCheck(View view){
    	
    	
    	// Flips the agreement flag, swaps the check image and re-evaluates the submit button
    	// straight away.
    	if(agreeChecked){
    		agreeChecked = false;
    		checkImage.setBackgroundResource(R.drawable.diaglog_recommended_check_highlighted);
    	} else {
    		agreeChecked = true;
    		checkImage.setBackgroundResource(R.drawable.diaglog_recommended_check);
    	}
    	
    	updateSubmitState();
    }
    
	
	Handler handler = new RegisteredHandler(this);
	
	
	int countdown = COUNTDOWN_SECONDS;
	
	Timer countdownTimer;
	
	
	//短信验证码的图片的倒数计时
	final void startCountdown() {

		// Runs SmsCountdownTask at once and then every 1000 ms; countdownTimer must already be
		// assigned, because it is used here without a check.
		countdownTimer.schedule(new SmsCountdownTask(this), 0, 1000);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		releaseResource(moduleName);
		
		// Cancelling the timer stops the countdown task once the activity is gone.
		if(countdownTimer != null) {
			countdownTimer.cancel();
		}
		
	}
	
	
	/**
	 * 做最后提交前的校验操作
	 * */
	private boolean validateInputs() {
		boolean pass = false;
		
		// An optional prefix of 0, 86 or 17951 is followed by an 11-digit number whose leading
		// digits fall in the listed ranges. "13812345678" matches and "12345678901" does not.
		String regex = "^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$";
	    String regex2 = "^[0-9]{6}$";
	    
	    Pattern p = Pattern.compile(regex);
	    Pattern p2 = Pattern.compile(regex2);

	    String inputPhone = phoneInput.getText().toString().trim();
	    String inputCode = codeInput.getText().toString().trim();
	    
	    Matcher m = p.matcher(inputPhone);
	    Matcher n = p2.matcher(inputCode);
	    
		// Checks run in order and only the first failure is posted: empty phone, bad phone format,
		// empty code, then a code that is not six digits. Because the phone cannot be empty by the
		// third branch, that branch fires for an empty code. Example: phone "13812345678" with
		// code "12345" posts MSG_INVALID_CODE.
		if ("".equals(phoneInput.getText().toString().trim())) {
			Message m1 = new Message();
			m1.what = MSG_EMPTY_PHONE;
			handler.sendMessage(m1);
		} else if (!m.matches()) {
			Message m2 = new Message();
			m2.what = MSG_INVALID_PHONE;
			handler.sendMessage(m2);
		} else if ("".equals(phoneInput.getText().toString().trim())|| "".equals(codeInput.getText().toString().trim())) {
			Message m1 = new Message();
			m1.what = MSG_EMPTY_FIELDS;
			handler.sendMessage(m1);
		} else if (!n.matches()) {
			Message m3 = handler.obtainMessage();
			m3.what = MSG_INVALID_CODE;
			handler.sendMessage(m3);
		} else {
			pass = true;
		}
		
		return pass;
	}
	
	/**
	 * 注册页面校验手机号码的方法
	 */
	public boolean isPhoneNumberValid() {
		// Same pattern as validateInputs; a failure posts MSG_INVALID_PHONE to the handler and
		// returns false.
		String regex = "^(0|86|17951)?(13[0-9]|15[012356789]|17[0678]|18[0-9]|14[57])[0-9]{8}$";

		Pattern p = Pattern.compile(regex);

		Matcher m = p.matcher(phoneInput.getText().toString().trim());
		
		boolean pass = false;
		if (!m.matches()) {
			
			Message m2 = new Message();
			m2.what = MSG_INVALID_PHONE;
			handler.sendMessage(m2);
		} else {
			pass = true;
		}
		return pass;
	}
	
	@Override
	public void onNetworkChanged(boolean isNetConnected,
			String message, String extra) {
		
	}
}
