/*
 * Form for adding or editing a fund account: name, account number and a 6-digit SMS code, with a
 * send-SMS button and a countdown. The "type" intent extra picks the mode. "add" shows a radio
 * group choosing the pay method; any other value hides it and reuses the passed FoundAccountItem.
 * updateSubmitState enables submit only when firstFilled, againFilled and smsFilled are all true.
 * submitAccount posts the form to the "setfundaccount" API. startCountdown schedules CountdownTask
 * on countdownTimer, which onDestroy cancels.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.bean.my.FoundAccountBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class AddAccountActivity extends BaseActivity implements BaseActivity.NetworkStateListener {

    private static final int MAX_COUNTDOWN = 60;
    LoadingDialog loadingDialog;
    private static final int TYPE_ADD = 0;
    private static final int TYPE_EDIT = 1;
    boolean firstFilled, againFilled;
    private final int smsCodeLength = 6;
    boolean smsFilled = false;
    private FoundAccountBean.FoundAccountItem foundAccountItem;
    private String type;
    private TextView submitButton;
    EditText nameEdit, accountEdit, smsEdit;
    TextView sendSmsButton;
    Timer countdownTimer;
    int countdown = 60;
    AddAccountBean addAccountBean;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_alipay);
        // Both extras are read before initData, which needs type to decide whether the radio group
        // is shown.
        foundAccountItem = (FoundAccountBean.FoundAccountItem) getIntent().getSerializableExtra("foundAccountItem");
        type = getIntent().getStringExtra("type");
        initData();
        initView();
    }

    Handler handler = new CountdownHandler(this);

    final void startCountdown() {
        // Runs CountdownTask immediately and then every 1000 ms. countdownTimer must already be a
        // live Timer, since schedule on a cancelled Timer throws IllegalStateException.
        countdownTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    @Override
    public void initData() {
        setNetworkListener(this);
        loadingDialog = new LoadingDialog(context);
        nameEdit = (EditText) findViewById(R.id.account_first);
        accountEdit = (EditText) findViewById(R.id.account_again);
        smsEdit = (EditText) findViewById(R.id.short_message);
        submitButton = (TextView) findViewById(R.id.activity_registere_submit);
        sendSmsButton = (TextView) findViewById(R.id.activity_registere_sms_bt);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

        if (!type.equals("add")) {
            radioGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        nameEdit.addTextChangedListener(nameWatcher);
        accountEdit.addTextChangedListener(accountWatcher);
        smsEdit.addTextChangedListener(smsCodeWatcher);
        // The six-character limit matches smsCodeLength.
        smsEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        submitButton.setOnClickListener(new SubmitAccountClickListener(this));
        sendSmsButton.setOnClickListener(new AddAccountSmsClickListener(this));
        // All three fill flags start false, so this first call leaves submit disabled.
        updateSubmitState();
    }

    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.order_submit_select);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_registered_submit_bg);
        }
    }

    TextWatcher nameWatcher = new AddAccountNameWatcher(this);
    TextWatcher accountWatcher = new AddAccountSecondWatcher(this);

    TextWatcher smsCodeWatcher = new AddAccountCodeWatcher(this);

    void setSendSmsEnabled(boolean enabled) {
        if (enabled) {
            sendSmsButton.setBackgroundResource(R.drawable.shape_registere_sms_ok_bg);
            sendSmsButton.setTextColor(0xFFFFFFFF);
            sendSmsButton.setEnabled(true);
        } else {
            sendSmsButton.setEnabled(false);
            sendSmsButton.setBackgroundResource(R.drawable.shape_reqistere_sms_bt_send_bg);
            sendSmsButton.setTextColor(0xFF000000);
        }
    }

    public void updateSubmitState() {
        // On booleans the single & still gives a logical AND; every operand is a plain field, so
        // evaluating both sides changes nothing.
        if (firstFilled && againFilled & smsFilled)
            setSubmitEnabled(true);
        else
            setSubmitEnabled(false);
    }

    void submitAccount(String accountNo, String accountName, String checkCode) {
        loadingDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        if ("add".equals(type)) {// 添加时
            // In add mode, radio0 maps to paymethod "10" and radio1 to "20", each with an empty
            // account_id. If neither is checked, both keys are left out of the request.
            if (radioGroup.getCheckedRadioButtonId() == R.id.radio0) {
                map.put("account_id", "");
                map.put("paymethod", "10");
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.radio1) {
                map.put("account_id", "");
                map.put("paymethod", "20");
            }
        } else {// 修改时
            // Edit mode takes the account id and pay method from the FoundAccountItem passed in
            // the intent.
            map.put("account_id", foundAccountItem.getAccount_id());
            map.put("paymethod", foundAccountItem.getPaymethod_id());
        }
        map.put("codekey", "fundaccount");
        map.put("checkcode", checkCode);
        map.put("account_no", accountNo);
        map.put("account_name", accountName);

        // The request is tagged with the simple class name, its reply is parsed as AddAccountBean,
        // and the result goes to AddAccountCallback.
        ApiClient.request(AddAccountActivity.this, AppConfig.HTTP_INDEX_URL,
                "setfundaccount", map, null, AddAccountBean.class,
                AddAccountActivity.this.getClass().getSimpleName(),
                new AddAccountCallback(this));
    }

    @Override
    public void onNetworkChanged(boolean connected, String type, String extraType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further CountdownTask runs once the activity is gone. The null check
        // covers the case where no timer was ever assigned.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

}
