/*
 * Opens the grab-detail screen for seeded orders and checks the price and countdown hint, the
 * demand text and the picture carousel. It also checks the two outcomes of grabbing: the order is
 * assigned to expert 1001, or an expired order is refused. open builds the screen with orderId and
 * position extras, waits until expireTime is set as the sign the order reply was applied, then
 * idles the main looper so that posted updates run. pager searches the view tree depth first for
 * the ViewPager inside the carousel widget.
 */
package com.jallanex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.widget.dialoganim.AnimDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** The grab-detail screen against the stand-in (seed/orders.json). */
@RunWith(RobolectricTestRunner.class)
public class GrabDetailsActivityTest {

	@Before
	public void setUp() {
		TestSupport.loginExpert();
	}

	private static GrabDetailsActivity open(String orderId, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabDetailsActivity.class)
				.putExtra("orderId", orderId).putExtra("position", position);
		GrabDetailsActivity a = Robolectric.buildActivity(GrabDetailsActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> a.expireTime != 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		return a;
	}

	private static ViewPager pager(View v) {
		if (v instanceof ViewPager) {
			return (ViewPager) v;
		}
		// The instanceof test in the loop condition makes a leaf view skip the loop and return
		// null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ViewPager p = pager(((ViewGroup) v).getChildAt(i));
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void detailsShowPriceCountdownMemoPicturesAndGrab() {
		GrabDetailsActivity a = open("5001", 0);
		String hint = a.hintView.getText().toString();
		assertTrue(hint, hint.contains("¥50.0") && hint.contains("还有"));
		assertEquals("青花瓷碗，底款大明成化年制，请看真伪", ((TextView) a.findViewById(R.id.activity_grab_order_details_demand)).getText().toString());
		ViewPager pager = pager(a.findViewById(R.id.activity_grab_order_details_imageCycle));
		assertTrue(pager.getAdapter().getCount() >= 2);
		// Measuring and laying out the pager at 480x300 gives its pages left positions to compare
		// with the scroll offset.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 300);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) { // the page shown: the first picture
				((ViewGroup) pager.getChildAt(i)).getChildAt(0).performClick();
			}
		}
		// The picture tap adds a viewer overlay to the decor view, which counts picture 1 of 2.
		assertEquals("1/2", ((TextView) a.getWindow().getDecorView().findViewById(R.id.lay_mask_text)).getText().toString());
		assertTrue(a.submitView.isEnabled());

		a.submitView.performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AnimDialog);
		// Pressing cancel_button in the grab dialog ends the flow; the screen then finishes with
		// RESULT_OK and hands back the position it was opened with.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("position", -1));
		assertTrue(Backend.control("order", "{\"id\":\"5001\"}").contains("\"expert_id\":\"1001\""));
	}

	@Test
	public void expiredOrderCannotBeGrabbed() {
		GrabDetailsActivity a = open("5004", 3);
		assertEquals("订单已过期关闭", a.hintView.getText().toString());
		assertFalse(a.submitView.isEnabled());
		// onSubmit is called directly, bypassing the disabled button; the screen still refuses
		// with a toast, and the server order gets no expert_id.
		a.onSubmit(a.submitView);
		assertEquals("此订单已过期,不可抢单", ShadowToast.getTextOfLatestToast());
		assertFalse(Backend.control("order", "{\"id\":\"5004\"}").contains("expert_id"));
	}
}
