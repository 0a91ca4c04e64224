/*
 * Checks tabs 2 to 4 of the home screen as the logged-in expert. The message list loads, marks a
 * message read and refuses an expired one. The me tab shows the profile and two services, and the
 * discovery tab starts the moments screen. Each test waits on a fragment field that is set once
 * the server data arrives.
 */
package com.jallanex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.ui.activity.DiscoverMomentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Tabs 2-4 of the home screen, opened through its footer, against the backend stand-in (seed: stubs/server/seed/person.json). */
@RunWith(RobolectricTestRunner.class)
public class PersonTabsTest {

	@Before
	public void setUp() {
		TestSupport.loginExpert();
	}

	@Test
	public void messageListLoadsAndOpeningUnreadMarksItRead() {
		MessageFragment f = GrabOrderFragmentTest.show(2);
		TestSupport.waitFor(() -> f.messageItems.size() == 6);
		assertEquals("9001", f.messageItems.get(0).getMsg_id());
		// Message 9001 starts unread, status "0"; opening it turns it to "1".
		assertEquals("0", f.messageItems.get(0).getMsg_status());
		ListView list = f.listView.getRefreshableView();
		list.performItemClick(null, 1, 0); // row 0 (the list has a header)
		TestSupport.waitFor(() -> "1".equals(f.messageItems.get(0).getMsg_status()));

		// Called directly rather than by a gesture; after page 1 reloads, the page counter moves
		// to 2, the next page to fetch.
		f.onPullDownToRefresh(f.listView); // page 1 again: the server kept it read
		TestSupport.waitFor(() -> f.messageItems.size() == 6 && f.page == 2);
		assertEquals("1", f.messageItems.get(0).getMsg_status());
		list.performItemClick(null, 3, 0); // an expired notice
		// Asserted without waiting: the toast is already shown when performItemClick returns.
		assertEquals("此消息已过期", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void meTabShowsMyInfo() {
		PersonMainFragment f = GrabOrderFragmentTest.show(4);
		TestSupport.waitFor(() -> f.personBean != null);
		TextView name = f.getView().findViewById(R.id.fragment_my_user_name);
		assertEquals("王明", name.getText().toString());
		assertEquals("瓷器", text(f, R.id.fragment_my_user_type));
		assertEquals("12", text(f, R.id.fragment_my_user_fans_number));
		assertEquals("余额:123.45", text(f, R.id.fragment_my_user_money));
		assertEquals(2, f.serviceAdapter.getCount());
		// Binding with a null parent is enough to read a service's state label: 已开通 for the open
		// service, 已关闭 for the closed one.
		assertEquals("已开通", ((TextView) f.serviceAdapter.getView(0, null, null).findViewById(R.id.person_grid_service_state)).getText().toString());
		assertEquals("已关闭", ((TextView) f.serviceAdapter.getView(1, null, null).findViewById(R.id.person_grid_service_state)).getText().toString());
	}

	@Test
	public void discoveryTabOpensMoments() {
		DiscoveryFragment f = GrabOrderFragmentTest.show(3);
		f.getView().findViewById(R.id.fragment_discovery_discover_layout).performClick();
		// Robolectric records the started intent instead of launching the activity.
		Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(DiscoverMomentsActivity.class.getName(), next.getComponent().getClassName());
	}

	private static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}
}
