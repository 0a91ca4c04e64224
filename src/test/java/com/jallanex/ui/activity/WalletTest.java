/*
 * Covers expert 1001's wallet screens against the backend seeded for the wallet: balance, adding
 * and deleting withdrawal accounts, the pay password, withdrawal and the money history. setUp logs
 * the expert in before each test. wallet() fetches the backend's wallet record as JSON text, so
 * tests check stored effects by substring. smsCode presses send, waits for the code issued under a
 * purpose key and types it. The record keeps amounts in hundredths: 123.45 shown on screen is
 * available_money 12345.
 */
package com.jallanex.ui.activity;

import static com.jallanex.TestSupport.text;
import static com.jallanex.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jallanex.R;
import com.jallanex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;

/** The wallet jobs of expert 1001 against the stand-in (seed: stubs/server/seed/wallet.json). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private static final String PHONE = "13800000001";

	@Before
	public void setUp() {
		TestSupport.loginExpert();
	}

	private static String wallet() {
		// The backend's wallet record for user 1001, as JSON text.
		return Backend.control("wallet", "{\"user_id\":\"1001\"}");
	}

	/** Presses 获取验证码 and types the code the stand-in issued. */
	private static void smsCode(Activity a, String codekey) {
		a.findViewById(R.id.activity_registere_sms_bt).performClick();
		// The send request completes asynchronously; the code becomes non-null once the backend
		// has issued it.
		TestSupport.waitFor(() -> Backend.smsCode(PHONE, codekey) != null);
		type(a, R.id.short_message, Backend.smsCode(PHONE, codekey));
	}

	@Test
	public void walletShowsBalanceAndOpensWithdraw() {
		MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
		// moneyBean is set once the wallet load has returned.
		TestSupport.waitFor(() -> a.moneyBean != null);
		assertEquals("123.45元", text(a, R.id.tv_my_money));
		assertEquals("已设置", text(a, R.id.textView1));
		assertEquals("已设置", text(a, R.id.textView2));
		a.findViewById(R.id.withdraw).performClick();
		// With a balance and an account set, withdraw opens the withdrawal screen directly.
		assertEquals(WithdrawDepositActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addAccountNeedsTheSmsCode() {
		ActivityController<AddAccountActivity> c = Robolectric.buildActivity(AddAccountActivity.class,
				new Intent().putExtra("type", "add")).setup();
		AddAccountActivity a = c.get();
		type(a, R.id.account_first, "王明");
		type(a, R.id.account_again, "6222000011112222");
		a.findViewById(R.id.radio1).performClick();
		// Submit stays disabled until a code has been entered.
		assertFalse(a.findViewById(R.id.activity_registere_submit).isEnabled());
		smsCode(a, "fundaccount");
		// The send button stays disabled after a code is sent.
		assertFalse(a.findViewById(R.id.activity_registere_sms_bt).isEnabled());
		String code = Backend.smsCode(PHONE, "fundaccount");
		// Types a code that is sure to differ from the one issued.
		type(a, R.id.short_message, code.equals("000000") ? "111111" : "000000");
		a.findViewById(R.id.activity_registere_submit).performClick();
		TestSupport.waitToast("短信验证码错误");
		assertFalse(a.isFinishing());

		type(a, R.id.short_message, code);
		a.findViewById(R.id.activity_registere_submit).performClick();
		TestSupport.waitFor(a::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// A result code of 1 is returned to the caller on success.
		assertEquals(1, shadowOf(a).getResultCode());
		assertTrue(wallet(), wallet().contains("\"account_no\":\"6222000011112222\",\"account_name\":\"王明\""));
		// The radio1 choice is stored as paymethod_id 20.
		assertTrue(wallet().contains("\"paymethod_id\":\"20\""));
		c.destroy();
	}

	@Test
	public void deleteAccountThenWithdrawAsksForOne() {
		MyWithdrawAccountActivity a = Robolectric.buildActivity(MyWithdrawAccountActivity.class).setup().get();
		// The seed holds one account, so the count starts at 1.
		TestSupport.waitFor(() -> a.accountAdapter.getCount() == 1);
		((android.widget.ListView) a.findViewById(R.id.listview_foundAccountBean)).getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		TestSupport.waitFor(() -> a.accountAdapter.getCount() == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
		TestSupport.waitFor(() -> w.moneyBean != null);
		assertEquals("未设置", text(w, R.id.textView1));
		w.findViewById(R.id.withdraw).performClick();
		// With no account, withdraw starts nothing and shows a toast instead.
		assertNull(shadowOf(w).getNextStartedActivity());
		assertEquals("请在\"我的提现账户\"中添加提现账户", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setPayPassword() {
		ActivityController<PayPasswordActivity> c = Robolectric.buildActivity(PayPasswordActivity.class).setup();
		PayPasswordActivity a = c.get();
		type(a, R.id.cet_pay_password, "246810");
		type(a, R.id.cet_pay_password_again, "246811");
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		// On a mismatch the first field is also cleared.
		assertEquals("", text(a, R.id.cet_pay_password));

		type(a, R.id.cet_pay_password, "246810");
		type(a, R.id.cet_pay_password_again, "246810");
		smsCode(a, "paypwd");
		assertTrue(a.findViewById(R.id.activity_registere_submit).isEnabled());
		a.findViewById(R.id.activity_registere_submit).performClick();
		TestSupport.waitFor(a::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		// The backend stores the MD5 of the pay password, not the plain digits.
		assertTrue(wallet().contains(State.md5("246810")));
		c.destroy();
	}

	@Test
	public void withdrawChecksAmountAndPayPassword() {
		WithdrawDepositActivity a = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
		TestSupport.waitFor(() -> "123.45".equals(text(a, R.id.activity_withdraw_money)));
		type(a, R.id.activity_withdraw_edit, "0");
		// "0" is rejected: the field is cleared and submit stays disabled.
		assertEquals("", text(a, R.id.activity_withdraw_edit));
		assertFalse(a.submitButton.isEnabled());
		type(a, R.id.activity_withdraw_edit, ".");
		// A lone "." counts as no amount, so the fee shows 0.00.
		assertEquals("0.00", text(a, R.id.tv_serve_money));
		// More than the 123.45 available: digits are dropped until it fits; the fee is 50/10000.
		type(a, R.id.activity_withdraw_edit, "200");
		assertEquals("20", text(a, R.id.activity_withdraw_edit));
		// Fee traced: 20 × 50 / 10000 = 0.10, and 20 − 0.10 leaves 19.90 actually paid out.
		assertEquals("0.10", text(a, R.id.tv_serve_money));
		assertEquals("19.90", text(a, R.id.tv_actual_money));

		a.submitButton.performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password_dialog_input)).setText("000000");
		TestSupport.waitToast("支付密码错误");
		assertFalse(a.isFinishing());
		// A wrong password leaves the balance at 12345 hundredths.
		assertTrue(wallet().contains("\"available_money\":12345"));

		a.submitButton.performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password_dialog_input)).setText("135790");
		TestSupport.waitFor(a::isFinishing);
		assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
		assertEquals(WithdrawDepositSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// 12345 − 2000 = 10345: the full 20.00 is deducted, fee included.
		assertTrue(wallet().contains("\"available_money\":10345"));
	}

	@Test
	public void moneyHistoryPagesAndOpensARow() {
		MoneyDetailListActivity a = Robolectric.buildActivity(MoneyDetailListActivity.class).setup().get();
		// Pages hold 10 rows, then 2; the third pull returns an empty page.
		TestSupport.waitFor(() -> a.itemList.size() == 10);
		a.onPullUpToRefresh(a.listView);
		TestSupport.waitFor(() -> a.itemList.size() == 12);
		a.onPullUpToRefresh(a.listView);
		// The empty page adds the "no more" footer row.
		TestSupport.waitFor(() -> a.itemList.size() == 13);
		// The footer is stored as a null item at the end of the list.
		assertNull(a.itemList.get(12));

		// List position 2 = the second row (the list keeps one header row): the withdrawal.
		a.onItemClick(a.listView.getRefreshableView(), null, 2, 2);
		Intent next = shadowOf(a).getNextStartedActivity();
		// The detail screen is built from the started intent's extras.
		MoneyDetailInfoActivity info = Robolectric.buildActivity(MoneyDetailInfoActivity.class, next).setup().get();
		assertEquals("-100.00元", text(info, R.id.tv_money));
		assertEquals("提现", text(info, R.id.tv_type));
		assertEquals("TX1001", text(info, R.id.tv_number));
	}
}
