package com.jallanex.ui.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.jallanex.R;
import com.jallanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The moments feed against the backend stand-in (seed: stubs/server/seed/moments.json). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverMomentsTest {

	@Test
	public void feedLoadsNewestFirstWithUnreadTipAndLikeReachesServer() {
		TestSupport.loginExpert();
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 2);

		assertEquals("4002", a.dataList.get(0).getProdinfo().getProd_id());
		assertEquals("包浆不错", a.dataList.get(0).getRemark().get(0).getRemark_memo().getMemo());
		View tip = (View) a.findViewById(R.id.view_discover_moment_new_message_layout).getParent();
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("1条新消息", ((TextView) a.findViewById(R.id.view_discover_moment_new_message_title)).getText().toString());

		// like the other expert's post: the like lands in the list with its server remark id
		a.itemClickListener.onLikeClick(1, a.dataList.get(1));
		TestSupport.waitFor(() -> !"0".equals(a.dataList.get(1).getSelf_like_id()));
		assertEquals("1001", a.dataList.get(1).getLike().get(0).getFrom_user_id());
	}

	@Test
	public void commentOnPostDetailIsStoredAndShown() {
		TestSupport.loginExpert();
		Intent open = new Intent().putExtra("peopleId", "4001");
		DiscoverMomentsProductActivity a = Robolectric.buildActivity(DiscoverMomentsProductActivity.class, open).setup().resume().get();
		TestSupport.waitFor(() -> a.treasuryBean.getProdinfo() != null);
		assertEquals("李鉴定师", ((TextView) a.findViewById(R.id.item_discover_moments_pro_user_name)).getText().toString());

		a.showInputBox("李鉴定师", "1002", "4001", 0, "2", "0", "0");
		((EditText) a.findViewById(R.id.et_sendmessage)).setText("像是民窑\n口沿有冲");
		a.findViewById(R.id.btn_send).performClick();
		TestSupport.waitFor(() -> a.treasuryBean.getRemark() != null && a.treasuryBean.getRemark().size() == 1);

		JSONArray stored = JSON.parseArray(Backend.control("remarks", "{\"prod_id\":\"4001\"}"));
		assertEquals("像是民窑chr(13)口沿有冲", stored.getJSONObject(0).getJSONObject("remark_memo").getString("memo"));
		assertEquals("1002", stored.getJSONObject(0).getString("to_user_id"));
	}

	@Test
	public void searchFindsPostAndOpensIt() {
		TestSupport.loginExpert();
		SerachDiscoverMomentsActivity a = Robolectric.buildActivity(SerachDiscoverMomentsActivity.class).setup().get();
		EditText edit = a.findViewById(R.id.activity_prod_search_edit_view);
		edit.setText("香炉");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitFor(() -> a.results != null && a.results.size() == 1);

		android.widget.ListView list = a.listView.getRefreshableView();
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DiscoverMomentsProductActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4002", next.getStringExtra("peopleId"));
	}

	@Test
	public void unreadMessagesAreListedOnceThenRead() {
		TestSupport.loginExpert();
		Intent open = new Intent().putExtra("type", "1");
		DiscoverMomentsMessageListActivity a = Robolectric.buildActivity(DiscoverMomentsMessageListActivity.class, open).setup().get();
		TestSupport.waitFor(() -> a.items.size() == 1);
		assertEquals("包浆不错", a.items.get(0).getRemark_memo().getMemo());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());

		DiscoverMomentsActivity feed = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> feed.dataList.size() == 2);
		assertEquals(View.GONE, ((View) feed.findViewById(R.id.view_discover_moment_new_message_layout).getParent()).getVisibility());
	}

	@Test
	public void deletingOwnPostRemovesItEverywhere() {
		TestSupport.loginExpert();
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 2);

		a.itemClickListener.onDelete(0, a.dataList.get(0));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		TestSupport.waitFor(() -> a.dataList.size() == 1);
		assertEquals("4001", a.dataList.get(0).getProdinfo().getProd_id());
		assertEquals("0", JSON.parseObject(Backend.control("post", "{\"prod_id\":\"4002\"}")).getString("status"));
	}

	@Test
	public void treasuryListsOwnPostsUnderTheirDay() {
		TestSupport.loginExpert();
		Intent open = new Intent().putExtra("userid", "1001");
		MyTreasuryNewActivity a = Robolectric.buildActivity(MyTreasuryNewActivity.class, open).setup().get();
		TestSupport.waitFor(() -> a.treasuryList.size() == 1);
		assertEquals("4002", a.treasuryList.get(0).getProd_id());
		assertEquals("11月15日", a.treasuryList.get(0).getDt());
		assertEquals("王鉴定师", a.nameView.getText().toString());
	}

	@Test
	public void deletingPostInTreasuryRemovesItFromFeed() {
		DiscoverMomentsActivity feed = openFeed();
		MyTreasuryNewActivity t = Robolectric.buildActivity(MyTreasuryNewActivity.class, new Intent().putExtra("userid", "1001")).setup().get();
		TestSupport.waitFor(() -> t.treasuryList.size() == 1);

		t.itemLongClickListener.onItemLongClick(t.treasuryList.get(0), 0, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick(); // labelled "删除"
		TestSupport.waitFor(() -> feed.dataList.size() == 1);
		assertEquals(0, t.treasuryList.size());
		assertEquals("4001", feed.dataList.get(0).getProdinfo().getProd_id());
	}

	/** Signs in and opens the feed with the two seeded posts (4002 own, 4001 by 1002). */
	private static DiscoverMomentsActivity openFeed() {
		TestSupport.loginExpert();
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 2);
		return a;
	}
}
