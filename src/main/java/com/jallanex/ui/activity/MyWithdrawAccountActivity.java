/*
 * Lists the user's withdrawal accounts and lets them be added or deleted. onCreate binds the
 * views, attaches the adapter and click listeners, then calls loadAccounts, which fetches
 * "getfundaccount" into FoundAccountCallback. Deleting takes two steps: confirmDelete shows a
 * confirmation dialog whose confirm listener is given the row position, and deleteAccount sends a
 * "setfundaccount" request with type "del" for that row. Every onActivityResult reloads the list.
 * Both the request methods and the confirm step share accountBean, the adapter and loadingDialog.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.adapter.WithdrawAccountAdapter;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.my.AddAccountBean;
import com.jallanex.bean.my.FoundAccountBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.utils.AppConfig;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialoganim.AnimDialog;

import java.util.HashMap;
import java.util.Map;

public class MyWithdrawAccountActivity extends BaseActivity implements BaseActivity.NetworkStateListener {

	// 提现账号列表
	private ListView accountList;
	// 添加账号
	private TextView addAccountButton;

	// 适配器
	WithdrawAccountAdapter accountAdapter = new WithdrawAccountAdapter(this);

	// 获取提现账号信息
	FoundAccountBean accountBean = new FoundAccountBean();

	// 加载提示框
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_withdraw_account);

		// loadAccounts must come after initData, because it calls show() on the loadingDialog that
		// initData creates.
		initData();
		initView();
		loadAccounts();
	}

	@Override
	public void initData() {
		setNetworkListener(this);
		loadingDialog = new LoadingDialog(context);
		accountList = (ListView) findViewById(R.id.listview_foundAccountBean);
		addAccountButton = (TextView) findViewById(R.id.tv_add_account);

	}

	@Override
	public void initView() {

		accountList.setAdapter(accountAdapter);
		accountList.setOnItemClickListener(new AccountItemClickListener(this));
		accountList.setOnItemLongClickListener(new AccountItemLongClickListener(this));

		addAccountButton.setOnClickListener(new AddAccountClickListener(this));
	}

	@Override
	public void onNetworkChanged(boolean netConnected, String name, String type) {
	}

	// ---------------------加载提现账号------------

	final void loadAccounts() {
		loadingDialog.show();
		HashMap<String, String> map = new HashMap<String, String>();

		// The map is empty, so the request carries no parameters. The result is parsed as
		// FoundAccountBean.
		ApiClient.request(this, AppConfig.HTTP_INDEX_URL, "getfundaccount", map, null, FoundAccountBean.class,
				getClass().getSimpleName(), new FoundAccountCallback(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is reloaded for any requestCode and resultCode, including a cancelled result,
		// and the Intent is ignored.
		loadAccounts();
	}

	// ----------------删除------------------
	void confirmDelete(final int position) {

		final AnimDialog animDialog = new AnimDialog(context, 3);

		animDialog.setTitleText("\u63d0\u793a");
		animDialog.setContentText("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u6b64\u8d26\u53f7\u5417?");

		animDialog.setCancelText("\u53d6\u6d88");
		animDialog.setConfirmText("\u786e\u5b9a");
		animDialog.setShowCancelButton(true);
		animDialog.setCancelable(true);
		// The back key can dismiss the dialog, but a touch outside it cannot.
		animDialog.setCanceledOnTouchOutside(false);
		animDialog.setCancelClickListener(new CancelDialogListener(this, animDialog));

		// position is captured in the listener so that confirming deletes the row that was chosen
		// when the dialog opened.
		animDialog.setConfirmClickListener(new ConfirmDeleteAccountListener(this, animDialog, position));
		animDialog.show();

	}

	// 删除
	void deleteAccount(int position) {

		// Nothing is sent when the list is null or empty. For example, with two accounts, position
		// 1 selects the second item.
		if (accountBean != null && accountBean.getFundaccount() != null && accountBean.getFundaccount().size() >= 1) {

			loadingDialog.show();

			Map<String, String> map = new HashMap<String, String>();
			FoundAccountBean.FoundAccountItem account = accountBean.getFundaccount().get(position);
			// Deletion uses the same "setfundaccount" endpoint as adding, with "del" as the type
			// and the row's id, pay method, number and name. The reply is parsed as
			// AddAccountBean.
			map.put("type", "del");
			map.put("account_id", account.getAccount_id());
			map.put("paymethod", account.getPaymethod_id());
			map.put("account", account.getAccount_no());
			map.put("account_name", account.getAccount_name());
			ApiClient.request(this, AppConfig.HTTP_INDEX_URL, "setfundaccount", map, null, AddAccountBean.class,
					getClass().getSimpleName(), new DeleteAccountCallback(this));

		}
	}

}
