/*
 * Shows the user's wallet balance and wires the wallet's rows (add money, withdraw, withdrawal
 * accounts, money details, pay password) to their click listeners. onCreate binds the views in
 * initData, attaches listeners in initView, then calls loadMoney, which requests "getmoney" and
 * hands the response to GetMoneyCallback. loadMoney runs again in onRestart, so the balance is
 * fetched afresh each time the activity comes back from being stopped.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.GetMoneyBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;

import java.util.HashMap;

public class MyWalletActivity extends BaseActivity implements BaseActivity.NetworkStateListener {

	private RelativeLayout addMoneyLayout;
	private RelativeLayout withdrawLayout;
	private RelativeLayout withdrawAccountLayout;
	private RelativeLayout moneyDetailLayout;
	// 支付密码
	private RelativeLayout payPasswordLayout;

	TextView moneyText;

	GetMoneyBean moneyBean;
	TextView firstText;
	TextView secondText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_wallet);

		// initData must run before initView, because initView calls setOnClickListener on the
		// layouts that initData looks up; reversing them would throw a NullPointerException.
		initData();
		initView();
		loadMoney();
	}

	@Override
	public void initData() {

		// The activity registers itself for network changes, but onNetworkChanged has an empty
		// body, so changes have no effect here.
		setNetworkListener(this);

		addMoneyLayout = (RelativeLayout) findViewById(R.id.add_money);
		withdrawLayout = (RelativeLayout) findViewById(R.id.withdraw);
		payPasswordLayout = (RelativeLayout) findViewById(R.id.rl_pay_password);

		withdrawAccountLayout = (RelativeLayout) findViewById(R.id.my_withdraw_account);
		moneyDetailLayout = (RelativeLayout) findViewById(R.id.rv_money_detail);

		moneyText = (TextView) findViewById(R.id.tv_my_money);
		firstText = (TextView) findViewById(R.id.textView1);
		secondText = (TextView) findViewById(R.id.textView2);
	}

	@Override
	public void initView() {

		addMoneyLayout.setOnClickListener(new WalletNoopClickListener(this));
		withdrawLayout.setOnClickListener(new WithdrawClickListener(this));

		// 提现账号管理
		withdrawAccountLayout.setOnClickListener(new WithdrawAccountClickListener(this));

		// 资金明细
		moneyDetailLayout.setOnClickListener(new MoneyDetailClickListener(this));

		// 支付密码
		payPasswordLayout.setOnClickListener(new PayPasswordClickListener(this));

	}

	@Override
	public void onNetworkChanged(boolean netConnected, String name, String type) {

	}

	private void loadMoney() {
		// The progress dialog is shown before the request starts; this method never dismisses it.
		progressDialog.show();
		HashMap<String, String> map = new HashMap<String, String>();
		// The map is empty, so "getmoney" is sent with no extra parameters. The response is parsed
		// as GetMoneyBean, tagged with the simple class name, and passed to GetMoneyCallback.
		ApiClient.request(this, AppConfig.HTTP_INDEX_URL, "getmoney", map, null, GetMoneyBean.class, getClass().getSimpleName(),
				new GetMoneyCallback(this));

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadMoney();
	}

}
