package com.jallanex.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.ui.fragment.GrabOrderFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The moments feed against the backend stand-in (seed: stubs/server/seed/moments.json). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverMomentsTest {

	@Test
	public void feedLoadsNewestFirstWithUnreadTipAndLikeReachesServer() {
		GrabOrderFragmentTest.loginExpert();
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 2);

		assertEquals("4002", a.dataList.get(0).getProdinfo().getProd_id());
		assertEquals("包浆不错", a.dataList.get(0).getRemark().get(0).getRemark_memo().getMemo());
		View tip = a.findViewById(R.id.view_discover_moment_new_message_layout);
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("1条新消息", ((TextView) a.findViewById(R.id.view_discover_moment_new_message_title)).getText().toString());

		// like the other expert's post: the like lands in the list with its server remark id
		a.itemClickListener.onLikeClick(1, a.dataList.get(1));
		TestSupport.waitFor(() -> !"0".equals(a.dataList.get(1).getSelf_like_id()));
		assertEquals("1001", a.dataList.get(1).getLike().get(0).getFrom_user_id());
	}
}
