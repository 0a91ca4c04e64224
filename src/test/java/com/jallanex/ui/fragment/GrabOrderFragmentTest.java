/*
 * Runs the grab-order tab of the home screen under Robolectric: each test logs in, opens the tab,
 * waits for the three open seeded orders, then presses row and dialog buttons and checks
 * orderList. Backend.control reads or changes server state between steps. The other tab tests
 * reuse show.
 */
package com.jallanex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.base.BaseFragment;
import com.jallanex.ui.activity.AppraisalActivity;
import com.jallanex.utils.FileStorage;
import com.jallanex.widget.dialoganim.AnimDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** Tab 0 against the stand-in (seed/orders.json: 5001-5003 open, 5004 expired, 5005 taken by 1002). */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderFragmentTest {

	@Before
	public void setUp() {
		TestSupport.loginExpert();
	}


	/** Opens the home screen on the given tab and returns that tab's fragment. */
	@SuppressWarnings("unchecked")
	static <F extends BaseFragment> F show(int tab) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
		// finds the tab's page. F is erased, so a wrong type fails with ClassCastException where
		// the caller assigns the result.
		return (F) TestSupport.home(tab).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_home + ":" + tab);
	}

	/**
	 * Binds a fresh row view with no convertView, so the text is the countdown as of this call.
	 */
	private static String endTime(GrabOrderFragment f, int row) {
		View v = f.orderAdapter.getView(row, null, f.listView);
		return ((TextView) v.findViewById(R.id.item_order_endtime)).getText().toString();
	}

	@Test
	public void listShowsOpenOrdersWithTickingCountdownsAndRefreshes() {
		GrabOrderFragment f = show(0);
		TestSupport.waitFor(() -> f.orderList.size() == 3);
		assertEquals("5001", f.orderList.get(0).getOrder_id());
		assertTrue(FileStorage.readFile("/jbs_topid.txt").contains("5001"));
		String before = endTime(f, 0);
		assertTrue(before, before.startsWith("还有"));
		// Advances the paused main looper two seconds and runs the countdown's posted ticks, so
		// row 0 must now show a different remaining time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotEquals(before, endTime(f, 0));

		// No order_id is given, so the server assigns one; the refresh below must list this order
		// first, making four.
		Backend.control("addOrder", "{\"user_id\":\"2001\",\"money\":\"1200\",\"memo\":\"新单\",\"age\":10,\"pics\":[]}");
		f.scrollView.setRefreshing();
		TestSupport.waitFor(() -> f.orderList.size() == 4);
		assertEquals("新单", f.orderList.get(0).getMemo());
	}

	@Test
	public void grabFromListOpensAppraisalAndTakenOrderLeavesTheList() {
		GrabOrderFragment f = show(0);
		TestSupport.waitFor(() -> f.orderList.size() == 3);
		f.orderAdapter.getView(0, null, f.listView).findViewById(R.id.item_order_bt).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnimDialog);
		// The grab is already stored on the server, with expert 1001, before either dialog button
		// is pressed.
		assertTrue(Backend.control("order", "{\"id\":\"5001\"}").contains("\"expert_id\":\"1001\""));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(AppraisalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5001", next.getStringExtra("orderId"));
		// Plays back the appraisal screen's result: request code 100, RESULT_OK and the row
		// position handed back make the fragment drop that row, leaving 5002 and 5003.
		f.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("position", next.getIntExtra("position", -1)));
		assertEquals(2, f.orderList.size());

		// 5002 is taken by expert 1002 before 1001 presses 抢单: "-1" with data.succ.
		Backend.control("addOrder", "{\"order_id\":\"5002\",\"user_id\":\"2001\",\"service_id\":\"2\",\"money\":\"2000\",\"memo\":\"x\",\"status\":\"grabbed\",\"expert_id\":\"1002\"}");
		// Row 0 is now 5002; the server refuses the grab, the fragment toasts and reloads, and
		// only 5003 is left.
		f.orderAdapter.getView(0, null, f.listView).findViewById(R.id.item_order_bt).performClick();
		TestSupport.waitToast("您晚来的一步,订单已被被人抢走了!");
		TestSupport.waitFor(() -> f.orderList.size() == 1);
		assertEquals("5003", f.orderList.get(0).getOrder_id());
	}

	@Test
	public void grabAgainRefreshesTheList() {
		GrabOrderFragment f = show(0);
		TestSupport.waitFor(() -> f.orderList.size() == 3);
		f.orderAdapter.getView(1, null, f.listView).findViewById(R.id.item_order_bt).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnimDialog);
		// Row 1 was 5002; cancelling the dialog reloads the list, which now holds 5001 and 5003.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
		TestSupport.waitFor(() -> f.orderList.size() == 2);
		assertEquals("5003", f.orderList.get(1).getOrder_id());
	}
}
