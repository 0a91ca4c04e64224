/*
 * Drives screens reached from the account area against the local Backend. Before each test, setUp
 * starts it, resets it to seed data and signs in with phone 13800000001, so changes such as a new
 * password do not carry into the next test. Each test builds its activity with Robolectric, acts
 * on views or public fields, and waits through TestSupport for network replies. Results are
 * checked both on screen and by querying Backend.control.
 */
package com.jallanex.ui.activity;

import static com.jallanex.TestSupport.text;
import static com.jallanex.TestSupport.type;
import static com.jallanex.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jallanex.MyApplication;
import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.dialoganim.AnimDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.Backend;

/** Screens the "Me" tab opens, against the backend stand-in (seed: stubs/server/seed/person.json). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private Application app;

	@Before
	public void setUp() {
		Backend.start();
		Backend.reset();
		TestSupport.online();
		app = RuntimeEnvironment.getApplication();
		assertEquals("ok", TestSupport.logIn("13800000001", "123456"));
	}

	@Test
	public void onlineSwitchTogglesOnTheServer() {
		SetupActivity a = Robolectric.buildActivity(SetupActivity.class).setup().get();
		// The label is only checked once onlineBean has arrived from the server.
		TestSupport.waitFor(() -> a.onlineBean != null);
		assertEquals("在线正常接单", text(a, R.id.tv_online));
		a.findViewById(R.id.sv_online).performClick();
		waitToast("设置成功");
		assertEquals("离线关闭接单", text(a, R.id.tv_online));
		// This confirms the server side changed, not just the label: the expert record's is_order
		// becomes 0.
		assertEquals("0", JSON.parseObject(Backend.control("expert", "{\"id\":\"1001\"}")).getString("is_order"));
	}

	@Test
	public void logoutEndsTheSession() {
		SetupActivity a = Robolectric.buildActivity(SetupActivity.class).setup().get();
		// The logout handler is called directly with a null view rather than through a click.
		a.onOutLogin(null);
		Intent[] started = new Intent[1];
		// Waits until a started screen is recorded, keeping it for the check below.
		TestSupport.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
		assertTrue(MyApplication.debugEnabled2);
		MyApplication.debugEnabled2 = false; // static: later tests in this JVM start clean
		assertFalse(UserUtils.isLogin(app));
	}

	@Test
	public void feedbackIsSent() {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		View submit = a.findViewById(R.id.activity_feedback_submit);
		// Submit starts disabled while the field is empty.
		assertFalse(submit.isEnabled());
		type(a, R.id.activity_feedback_edit, "希望增加夜间模式");
		submit.performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnimDialog); // the reply's, not the loading dialog
		assertEquals("反馈成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString());
		// The backend's stored feedback must contain the typed text.
		assertTrue(Backend.control("feedbacks", "{}").contains("希望增加夜间模式"));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		// Confirming the reply dialog closes the feedback screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void passwordChange() {
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		ArrayList<View> row = new ArrayList<>();
		// The row is found by its visible text rather than an id.
		setup.getWindow().getDecorView().findViewsWithText(row, "修改密码", View.FIND_VIEWS_WITH_TEXT);
		row.get(0).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertNotNull(app.getPackageManager().resolveActivity(open, 0)); // declared in the manifest
		ActivityUpdatePasswrod a = Robolectric.buildActivity(ActivityUpdatePasswrod.class, open).setup().get();
		View submit = a.findViewById(R.id.activity_update_password_subimt);
		type(a, R.id.activity_update_password_old, "000000");
		type(a, R.id.activity_update_password, "abc123");
		type(a, R.id.activity_update_password_confirm, "abc124");
		// A mismatched confirmation shows the prompt and keeps submit disabled. Retyping it to
		// match enables submit.
		assertEquals("新密码和确认密码输入不一致", text(a, R.id.activity_update_password_prompt));
		assertFalse(submit.isEnabled());
		type(a, R.id.activity_update_password_confirm, "abc123");
		assertTrue(submit.isEnabled());
		submit.performClick();
		// With a wrong old password the server refuses the change and the screen stays open.
		waitToast("旧密码错误");
		type(a, R.id.activity_update_password_old, "123456");
		submit.performClick();
		waitToast("密码修改成功");
		assertTrue(a.isFinishing());
		// After the change the old password is refused and the new one accepted.
		assertEquals("密码错误", TestSupport.logIn("13800000001", "123456"));
		assertEquals("ok", TestSupport.logIn("13800000001", "abc123"));
	}

	@Test
	public void fansListPages() {
		FansActivity a = Robolectric.buildActivity(FansActivity.class).setup().get();
		// The first page holds ten fans.
		TestSupport.waitFor(() -> a.fansList.size() == 10);
		assertEquals("张伟", a.fansList.get(0).getUser_name());
		android.widget.ListView list = a.listView.getRefreshableView();
		a.listView.onScroll(list, 0, list.getCount(), list.getCount()); // the end comes into view
		TestSupport.waitFor(() -> a.fansList.size() == 12);
		// Moving the end out of view and back asks for one more page. The server has none, so the
		// all-data flag is set and the count stays at 12.
		a.listView.onScroll(list, 0, 1, list.getCount());
		a.listView.onScroll(list, 0, list.getCount(), list.getCount());
		TestSupport.waitFor(() -> a.listView.getIsAllDataEnd());
		assertEquals(12, a.fansList.size());
	}

	@Test
	public void expertPageShowsDetails() {
		Intent i = new Intent(app, ExpertDetailedActivity.class).putExtra("userId", "1001");
		ExpertDetailedActivity a = Robolectric.buildActivity(ExpertDetailedActivity.class, i).setup().get();
		TestSupport.waitFor(() -> "高级鉴定师".equals(text(a, R.id.expert_detailed_title)));
		assertEquals("王明", text(a, R.id.expert_detailed_name));
		// The grid holds two items for this expert.
		assertEquals(2, ((android.widget.GridView) a.findViewById(R.id.expert_detailed_grid)).getAdapter().getCount());

		i.putExtra("userId", "2001"); // a customer, not an expert
		ExpertDetailedActivity b = Robolectric.buildActivity(ExpertDetailedActivity.class, i).setup().get();
		// A non-expert id shows the empty layout with its message.
		TestSupport.waitFor(() -> "该专家不存在".equals(text(b, R.id.activity_expert_detailed_empty_tv)));
		assertEquals(View.VISIBLE, b.findViewById(R.id.activity_expert_detailed_empty_layout).getVisibility());
	}
}
