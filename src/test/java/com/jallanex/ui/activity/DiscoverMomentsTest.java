/*
 * Drives the moments feed, post detail, search, message list, treasury, video player and
 * product-detail screens under Robolectric. Each test checks what the screens render and what the
 * Backend control calls report as stored. Most tests sign in, build an activity and then poll with
 * TestSupport.waitFor until the asynchronous load has filled the list the assertions read.
 * openFeed bundles that sequence for the two seeded posts, and row finds a laid-out feed row past
 * the adapter's header rows. Several tests open a second screen afterwards to show that a change
 * made in one appears in another.
 */
package com.jallanex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import backend.Backend;

/** The moments feed against the backend stand-in (seed: stubs/server/seed/moments.json). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverMomentsTest {

	@Test
	public void feedLoadsNewestFirstWithUnreadTipAndLikeReachesServer() {
		TestSupport.loginExpert();
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		// The feed fills asynchronously, so the size reaching 2 is the signal that both seeded
		// posts have arrived; index 0 must then hold post 4002.
		TestSupport.waitFor(() -> a.dataList.size() == 2);

		assertEquals("王鉴定师", ((TextView) a.findViewById(R.id.people_appraisal_username_tv)).getText().toString());
		assertEquals("4002", a.dataList.get(0).getProdinfo().getProd_id());
		assertEquals("包浆不错", a.dataList.get(0).getRemark().get(0).getRemark_memo().getMemo());
		// Visibility is read from the parent of the message layout, the same view
		// unreadMessagesAreListedOnceThenRead expects to be GONE once the messages have been read.
		View tip = (View) a.findViewById(R.id.view_discover_moment_new_message_layout).getParent();
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("1条新消息", ((TextView) a.findViewById(R.id.view_discover_moment_new_message_title)).getText().toString());

		// like the other expert's post: the like lands in the list with its server remark id
		a.itemClickListener.onLikeClick(1, a.dataList.get(1));
		// A self_like_id of "0" marks a post without the signed-in expert's like, so a change
		// shows that the server's reply with the new remark id was applied. User 1001 is the
		// signed-in expert, the owner of post 4002.
		TestSupport.waitFor(() -> !"0".equals(a.dataList.get(1).getSelf_like_id()));
		assertEquals("1001", a.dataList.get(1).getLike().get(0).getFrom_user_id());
	}

	@Test
	public void commentOnPostDetailIsStoredAndShown() {
		TestSupport.loginExpert();
		// The detail screen takes the post id under the extra named peopleId.
		Intent open = new Intent().putExtra("peopleId", "4001");
		DiscoverMomentsProductActivity a = Robolectric.buildActivity(DiscoverMomentsProductActivity.class, open).setup().resume().get();
		// getProdinfo stays null until the detail reply has been applied, so it marks the end of
		// loading.
		TestSupport.waitFor(() -> a.treasuryBean.getProdinfo() != null);
		assertEquals("李鉴定师", ((TextView) a.findViewById(R.id.item_discover_moments_pro_user_name)).getText().toString());

		// Aims the reply box at user 1002 on post 4001 before any text is typed; the to_user_id
		// check below depends on these arguments.
		a.showInputBox("李鉴定师", "1002", "4001", 0, "2", "0", "0");
		((EditText) a.findViewById(R.id.et_sendmessage)).setText("像是民窑\n口沿有冲");
		a.findViewById(R.id.btn_send).performClick();
		TestSupport.waitFor(() -> a.treasuryBean.getRemark() != null && a.treasuryBean.getRemark().size() == 1);

		// The stored remarks come back as a JSON array string, read independently of the screen.
		JSONArray stored = JSON.parseArray(Backend.control("remarks", "{\"prod_id\":\"4001\"}"));
		assertEquals("像是民窑\n口沿有冲", stored.getJSONObject(0).getJSONObject("remark_memo").getString("memo"));
		assertEquals("1002", stored.getJSONObject(0).getString("to_user_id"));
	}

	@Test
	public void searchFindsPostAndOpensIt() {
		TestSupport.loginExpert();
		SerachDiscoverMomentsActivity a = Robolectric.buildActivity(SerachDiscoverMomentsActivity.class).setup().get();
		EditText edit = a.findViewById(R.id.activity_prod_search_edit_view);
		edit.setText("香炉");
		// The search runs on the keyboard's search action; results holding exactly one entry means
		// only one post matched the word.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitFor(() -> a.results != null && a.results.size() == 1);

		ListView list = a.listView.getRefreshableView();
		// List positions count header rows first, so the first result sits at
		// getHeaderViewsCount().
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DiscoverMomentsProductActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4002", next.getStringExtra("peopleId"));
	}

	@Test
	public void unreadMessagesAreListedOnceThenRead() {
		TestSupport.loginExpert();
		Intent open = new Intent().putExtra("type", "1");
		// type 1 selects the message list; the RESULT_OK checked below is what the screen hands
		// back to its caller.
		DiscoverMomentsMessageListActivity a = Robolectric.buildActivity(DiscoverMomentsMessageListActivity.class, open).setup().get();
		TestSupport.waitFor(() -> a.items.size() == 1);
		assertEquals("包浆不错", a.items.get(0).getRemark_memo().getMemo());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());

		DiscoverMomentsActivity feed = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> feed.dataList.size() == 2);
		// A freshly built feed no longer shows the tip, so opening the list cleared the unread
		// state beyond this one activity.
		assertEquals(View.GONE, ((View) feed.findViewById(R.id.view_discover_moment_new_message_layout).getParent()).getVisibility());
	}

	@Test
	public void deletingOwnPostRemovesItEverywhere() {
		TestSupport.loginExpert();
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 2);

		// onDelete only asks for confirmation; the post goes away after the dialog's confirm
		// button is pressed.
		a.itemClickListener.onDelete(0, a.dataList.get(0));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		TestSupport.waitFor(() -> a.dataList.size() == 1);
		assertEquals("4001", a.dataList.get(0).getProdinfo().getProd_id());
		// The server still returns post 4002, now with status "0", so deletion there changes a
		// status rather than dropping the record.
		assertEquals("0", JSON.parseObject(Backend.control("post", "{\"prod_id\":\"4002\"}")).getString("status"));
	}

	@Test
	public void treasuryListsOwnPostsUnderTheirDay() {
		TestSupport.loginExpert();
		// The treasury takes its owner's id as userid; among the seeds, 1001 owns only post 4002.
		Intent open = new Intent().putExtra("userid", "1001");
		MyTreasuryNewActivity a = Robolectric.buildActivity(MyTreasuryNewActivity.class, open).setup().get();
		TestSupport.waitFor(() -> a.treasuryList.size() == 1);
		assertEquals("4002", a.treasuryList.get(0).getProd_id());
		assertEquals("11月15日", a.treasuryList.get(0).getDt());
		assertEquals("王鉴定师", a.nameView.getText().toString());
	}

	@Test
	public void unlikeFromPostPopupRemovesOwnLike() {
		DiscoverMomentsActivity a = openFeed();
		// Seed post 4002 already carries the signed-in expert's like, whose remark id is 3.
		assertEquals("3", a.dataList.get(0).getSelf_like_id());
		row(a, 0).findViewById(R.id.item_discover_moments_sns_layout).performClick();
		// The like/comment menu is a PopupWindow found through the application shadow; because the
		// post is already liked, its first entry shows the cancel label.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("取消", ((TextView) pop.getContentView().findViewById(R.id.pop_text_1)).getText().toString());
		pop.getContentView().findViewById(R.id.pop_layout_1).performClick();
		TestSupport.waitFor(() -> "0".equals(a.dataList.get(0).getSelf_like_id()));
		assertEquals(0, a.dataList.get(0).getLike().size());
		// Remark 3 must be gone from the stored remarks, so the unlike reached the server and was
		// not only applied locally.
		assertFalse(Backend.control("remarks", "{\"prod_id\":\"4002\"}").contains("\"remark_id\":\"3\""));
	}

	@Test
	public void commentRowShowsReplyWithEmojiAndLineBreak() {
		DiscoverMomentsActivity a = openFeed();
		ViewGroup comments = row(a, 0).findViewById(R.id.item_discover_moments_comment_list);
		// Child 1 is the second comment on post 4002, a reply. Its text is filled in later, hence
		// the wait before comparing the full line, including the emoji escape and the line break.
		TextView reply = comments.getChildAt(1).findViewById(R.id.commentTv);
		TestSupport.waitFor(() -> reply.getText().length() > 0);
		assertEquals("王鉴定师 回复 李鉴定师: \uD83D\uDC4D谢谢\n明天送检", reply.getText().toString());
	}

	@Test
	public void longPressOnOwnCommentDeletesIt() {
		DiscoverMomentsActivity a = openFeed();
		ViewGroup comments = row(a, 0).findViewById(R.id.item_discover_moments_comment_list);
		// Only the second comment is the signed-in expert's own, so only its long press brings up
		// the delete dialog.
		comments.getChildAt(0).findViewById(R.id.commentTv).performLongClick(); // someone else's: no dialog
		assertFalse(a.popupDialog.isShowing());
		comments.getChildAt(1).findViewById(R.id.commentTv).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_comment_layout).performClick();
		TestSupport.waitFor(() -> a.dataList.get(0).getRemark().size() == 1);
		// Remark 1 stays in the feed and remark 2 is gone from the server.
		assertEquals("1", a.dataList.get(0).getRemark().get(0).getRemark_id());
		assertFalse(Backend.control("remarks", "{\"prod_id\":\"4002\"}").contains("\"remark_id\":\"2\""));
	}

	@Test
	public void typeFilterNarrowsFeedAndIsKept() {
		DiscoverMomentsActivity a = openFeed();
		// onScreen is called directly with a null view to open the type filter popup.
		a.onScreen(null);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView categories = pop.findViewById(R.id.view_type_discovery_moment_grid_1);
		categories.performItemClick(null, 2, 0); // 中国书画, cateid 2
		pop.findViewById(R.id.view_type_discovery_moment_tv_submit).performClick();
		TestSupport.waitFor(() -> a.dataList.size() == 1);
		assertEquals("4001", a.dataList.get(0).getProdinfo().getProd_id());

		// A new feed activity starts already filtered, so the chosen category outlives the
		// activity that set it.
		DiscoverMomentsActivity again = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> again.dataList.size() == 1);
		assertEquals("4001", again.dataList.get(0).getProdinfo().getProd_id());
	}

	@Test
	public void videoPostOpensPlayerThatPlaysBestStreamAfterDataPrompt() {
		DiscoverMomentsActivity a = openFeed();
		// A video post built in the test: memo_type 3, a cover, and two streams, D288P and D480P,
		// each with a relative url.
		TreasuryDetilasBean video = JSON.parseObject("{\"prodinfo\":{\"prod_id\":\"4003\",\"memo_type\":\"3\"},\"proddetail\":{\"media\":"
				+ "{\"cover\":{\"m\":\"/v/c.jpg\"},\"D288P\":{\"url\":\"/v/288.mp4\"},\"D480P\":{\"url\":\"/v/480.mp4\"}}}}", TreasuryDetilasBean.class);
		a.itemClickListener.onVideoClick(0, video);
		Intent open = shadowOf(a).getNextStartedActivity();
		// The player is built from the intent the feed tried to start, so it reads exactly the
		// extras onVideoClick put there.
		DiscoverMomentsVideoActivity v = Robolectric.buildActivity(DiscoverMomentsVideoActivity.class, open).setup().get();

		v.findViewById(R.id.imageView1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); // "观看" on mobile data
		ShadowVideoView player = shadowOf((VideoView) v.findViewById(R.id.video_view));
		// The path joins AppConfig.VIDEO_HOST with the D480P url, so the larger stream wins; START
		// means playback began once the data prompt was confirmed.
		assertEquals(AppConfig.VIDEO_HOST + "/v/480.mp4", player.getVideoPath());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertEquals("超清", v.getTvDefinition());
	}

	@Test
	public void tappingOthersCommentRepliesToItInTheFeed() {
		DiscoverMomentsActivity a = openFeed();
		ViewGroup comments = row(a, 0).findViewById(R.id.item_discover_moments_comment_list);
		comments.getChildAt(0).findViewById(R.id.commentTv).performClick(); // 李鉴定师's comment
		EditText input = a.findViewById(R.id.et_sendmessage);
		// Tapping another user's comment points the shared input box at that comment's author,
		// which shows in the hint.
		assertEquals("回复:李鉴定师", input.getHint().toString());
		input.setText("多谢");
		a.findViewById(R.id.btn_send).performClick();
		// A third remark in the feed means the reply was added to the two seeded comments.
		TestSupport.waitFor(() -> a.dataList.get(0).getRemark().size() == 3);
		// The stored array also holds like remark 3, so the new reply is at index 3, one position
		// past the feed's count.
		JSONObject stored = JSON.parseArray(Backend.control("remarks", "{\"prod_id\":\"4002\"}")).getJSONObject(3);
		// Joining the fields allows one assertion: memo, remark_type 3, target user 1002, and
		// parent and top remark ids both 1, the tapped comment.
		assertEquals("多谢|3|1002|1|1", stored.getJSONObject("remark_memo").getString("memo") + "|" + stored.getString("remark_type") + "|"
				+ stored.getString("to_user_id") + "|" + stored.getString("parent_remark_id") + "|" + stored.getString("top_remark_id"));
	}

	@Test
	public void likeOnPostDetailShowsInFeed() {
		DiscoverMomentsActivity feed = openFeed();
		DiscoverMomentsProductActivity d = Robolectric.buildActivity(DiscoverMomentsProductActivity.class, new Intent().putExtra("peopleId", "4001")).setup().get();
		TestSupport.waitFor(() -> d.treasuryBean.getProdinfo() != null);
		// The like is made on the detail screen while the feed stays open; the feed's copy of post
		// 4001 at index 1 must take the same self_like_id and liker name.
		d.onLikeClick();
		TestSupport.waitFor(() -> !"0".equals(feed.dataList.get(1).getSelf_like_id()));
		assertEquals(d.treasuryBean.getSelf_like_id(), feed.dataList.get(1).getSelf_like_id());
		assertEquals("王鉴定师", feed.dataList.get(1).getLike().get(0).getUser_name());
	}

	@Test
	public void deletingPostInTreasuryRemovesItFromFeed() {
		DiscoverMomentsActivity feed = openFeed();
		MyTreasuryNewActivity t = Robolectric.buildActivity(MyTreasuryNewActivity.class, new Intent().putExtra("userid", "1001")).setup().get();
		TestSupport.waitFor(() -> t.treasuryList.size() == 1);

		// The long press is sent straight to the listener with a null view.
		t.itemLongClickListener.onItemLongClick(t.treasuryList.get(0), 0, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick(); // labelled "删除"
		TestSupport.waitFor(() -> feed.dataList.size() == 1);
		// The post leaves both lists: the treasury that deleted it and the feed opened earlier.
		assertEquals(0, t.treasuryList.size());
		assertEquals("4001", feed.dataList.get(0).getProdinfo().getProd_id());
	}

	@Test
	public void draggingFeedToItsEndLoadsTheNextPage() {
		TestSupport.loginExpert();
		// Eleven added posts plus the two seeds make 13. The first page holds 10, so the feed must
		// fetch the remaining 3 only after reaching its end.
		for (int i = 0; i < 11; i++) {
			Backend.control("addPost", "{\"prodinfo\":{\"user_id\":\"1002\",\"memo_type\":\"0\",\"create_time\":\"1700000000\",\"cur_pos\":\"\",\"is_top\":\"0\",\"is_from\":\"0\"},"
					+ "\"proddetail\":{\"memo\":\"铜镜\",\"pic\":[]},\"cateid\":\"5\",\"status\":\"1\"}");
		}
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 10);
		// A scroll far larger than the list carries it past every row, down to the last item.
		a.recyclerView.getRefreshableView().smoothScrollBy(0, 100000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the scroll runs out at the list's end
		TestSupport.waitFor(() -> a.dataList.size() == 13);
	}

	@Test
	public void productDetailsOpenItsRemarkList() {
		TestSupport.loginExpert(); // nothing in the app starts ObjectDetailsActivity; it takes a product id
		ObjectDetailsActivity d = Robolectric.buildActivity(ObjectDetailsActivity.class, new Intent().putExtra("prodId", "4002")).setup().get();
		// detailBean stays null until the product reply is applied.
		TestSupport.waitFor(() -> d.detailBean != null);
		d.onAllRemark(null);
		// The intent from onAllRemark is fed straight into a new EvaluateListActivity.
		EvaluateListActivity e = Robolectric.buildActivity(EvaluateListActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> e.remarks.size() == 2);
		ListView list = e.listView.getRefreshableView();
		// Builds the view of the first real row straight from the adapter, past any header rows.
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("包浆不错", ((TextView) first.findViewById(R.id.item_antiques_user_comment)).getText().toString());
	}

	/** Signs in and opens the feed with the two seeded posts (4002 own, 4001 by 1002). */
	private static DiscoverMomentsActivity openFeed() {
		TestSupport.loginExpert();
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 2);
		return a;
	}

	/** The laid-out row of feed item pos (below the three header rows). */
	private static View row(DiscoverMomentsActivity a, int pos) {
		// findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so
		// pos must be on screen.
		return a.recyclerView.getRefreshableView().findViewHolderForAdapterPosition(a.headerFooterAdapter.getHeaderCount() + pos).itemView;
	}
}
