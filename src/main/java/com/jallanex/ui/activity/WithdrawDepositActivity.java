/*
 * Withdrawal screen. onCreate finds the views in initData, then in initView attaches the amount
 * watcher, the submit click handler and the account list click handler. Finally it shows the
 * loading dialog and requests withdrawal info, whose result goes to WithdrawFoundAccountCallback.
 * The listeners reach the views and foundAccountBean through package-private fields.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.adapter.FoundAccountAdapter;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.FoundAccountBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.passworddialog.dialog.PasswordDialog;

import java.util.HashMap;

/**
 * 提现
 *
 */
public class WithdrawDepositActivity extends BaseActivity implements BaseActivity.NetworkStateListener {

    private ListView recordListView;

    TextView withdrawMoneyText;

    EditText amountEdit;

    /**
     * Built during field initialization, before onCreate, and attached to the list in initData.
     */
    FoundAccountAdapter recordAdapter = new FoundAccountAdapter(this);
    FoundAccountBean foundAccountBean = new FoundAccountBean();

    TextView actualMoneyText;
    TextView serveMoneyText;
    PasswordDialog passwordDialog;
    LoadingDialog loadingDialog;
    private ListView listView;
    TextView submitButton;
    PasswordDialog.PasswordListener passwordDialogView;

    TextWatcher amountWatcher = new WithdrawTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_withdraw_deposit);
        // initData must run before initView, which uses the views it finds. It must also run
        // before loadWithdrawInfo, which shows the loadingDialog created there.
        initData();
        initView();
        loadWithdrawInfo();
    }


    @Override
    public void initData() {
        setNetworkListener(this);
        amountEdit = (EditText) findViewById(R.id.activity_withdraw_edit);
        listView = (ListView) findViewById(R.id.activity_withdraw_listview);
        submitButton = (TextView) findViewById(R.id.activity_withdraw_submit);
        actualMoneyText = (TextView) findViewById(R.id.tv_actual_money);
        serveMoneyText = (TextView) findViewById(R.id.tv_serve_money);
        withdrawMoneyText = (TextView) findViewById(R.id.activity_withdraw_money);
        loadingDialog = new LoadingDialog(context);
        // Same id as listView, so both fields refer to one ListView: the adapter is set through
        // this field and the item click listener through the other.
        recordListView = (ListView) findViewById(R.id.activity_withdraw_listview);
        recordListView.setAdapter(recordAdapter);
    }

    @Override
    public void initView() {
        amountEdit.addTextChangedListener(amountWatcher);
        // Submit starts disabled, since no amount has been entered yet.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new WithdrawDepositClickListener(this));
        listView.setOnItemClickListener(new WithdrawAccountItemClickListener(this));
    }

    public void onSubmit(View v) {

    }

    @Override
    public void onNetworkChanged(boolean isConnected, String networkTypeName, String tips) {
        // Only a lost connection is reported; reconnecting shows nothing.
        if (!isConnected) {
            ToastUtils.show(context, "网络连接已断开");
        }
    }


    private void loadWithdrawInfo() {
        loadingDialog.show();
        // Sends an empty parameter map, so the request is identified only by the name getwithdraw.
        HashMap<String, String> params = new HashMap<>();
        ApiClient.request(this, AppConfig.URL_INDEX, "getwithdraw", params, null, FoundAccountBean.class, getClass().getSimpleName(), new WithdrawFoundAccountCallback(this));
    }

}
