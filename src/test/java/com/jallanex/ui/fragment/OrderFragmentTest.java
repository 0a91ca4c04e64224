/*
 * Checks that tab 1 shows, in its first child fragment, an order the backend records as grabbed by
 * the logged-in expert 1001.
 */
package com.jallanex.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.jallanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Tab 1's first screen: the awaited list loads the orders the expert has grabbed. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

	@Test
	public void awaitedListLoadsGrabbedOrders() {
		TestSupport.loginExpert();
		// Added before the tab opens, so the first load already includes it.
		Backend.control("addOrder", "{\"order_id\":\"5101\",\"user_id\":\"2001\",\"service_id\":\"1\",\"money\":\"1000\",\"memo\":\"待鉴定\",\"status\":\"grabbed\",\"expert_id\":\"1001\"}");
		OrderFragment f = GrabOrderFragmentTest.show(1);
		AwaitedOrderFragment awaited = (AwaitedOrderFragment) f.getChildFragmentManager().getFragments().get(0);
		// The null check keeps the wait from failing before orderList is set.
		TestSupport.waitFor(() -> awaited.orderList != null && awaited.orderList.size() == 1);
		assertEquals("5101", awaited.orderList.get(0).getOrder_id());
	}
}
