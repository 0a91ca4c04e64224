/*
 * Follows orders from the home screen's order tabs into the appraisal, order detail and
 * completed-order screens, and also covers the remark list and service settings. Results are
 * checked against the order and expert records that Backend.control returns. openFirstOrder
 * selects an order sub-tab, waits for its first row and clicks it, returning the intent the home
 * screen tried to start; start asserts that intent targets the expected class before building it.
 * microphone installs an audio source that hands out bytes no faster than real time, so recording
 * seconds advance as on a device. The voice test pairs it with ShadowMediaPlayer media info so the
 * recorded file can be played back.
 */
package com.jallanex.ui.activity;

import static com.jallanex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallanex.R;
import com.jallanex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import backend.Backend;

/** The order screens past the lists (seed/orders_deep.json: 5201/5202 done by 1001, 5203 timed out). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	@Before
	public void setUp() {
		TestSupport.loginExpert();
	}

	/** Opens the first row of the order tab's list (radio button, list id) and returns the screen it starts. */
	private static Intent openFirstOrder(int radio, int list) {
		HomeActivity home = TestSupport.home(1);
		home.findViewById(radio).performClick();
		ListView lv = ((PullToRefreshListView) home.findViewById(list)).getRefreshableView();
		// Position 1 is taken as the first order row, with position 0 held by a header.
		TestSupport.waitFor(() -> lv.getItemAtPosition(1) != null);
		lv.performItemClick(null, 1, 0);
		return shadowOf(home).getNextStartedActivity();
	}

	private static <A extends Activity> A start(Class<A> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static JSONObject order(String id) {
		return JSON.parseObject(Backend.control("order", "{\"id\":\"" + id + "\"}"));
	}

	/** A 16 kHz microphone: 32 bytes a millisecond. */
	private static void microphone() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			final long start = System.currentTimeMillis();
			long bytes;

			@Override
			public int readInByteArray(byte[] b, int offset, int size, boolean blocking) {
				bytes += size;
				// Each read parks until wall time catches up with the bytes handed out: after
				// 32000 bytes the call waits until one second has passed since start. A negative
				// delay does not park at all.
				LockSupport.parkNanos((start + bytes / 32 - System.currentTimeMillis()) * 1000000);
				return size;
			}
		});
	}

	@Test
	public void awaitedOrderIsAppraisedByVoiceAndServerKeepsTheVerdict() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the recorder writes to the SD card
		// The added order is grabbed by 1001, which places it in the signed-in expert's awaited
		// list.
		Backend.control("addOrder", "{\"order_id\":\"5101\",\"user_id\":\"2001\",\"memo\":\"待鉴定的瓷瓶\",\"status\":\"grabbed\",\"expert_id\":\"1001\"}");
		AppraisalActivity a = start(AppraisalActivity.class, openFirstOrder(R.id.order_rb_awaited, R.id.order_awaited_listview));
		TestSupport.waitFor(() -> "待鉴定的瓷瓶".equals(text(a, R.id.activity_appraisal_demand)));
		a.findViewById(R.id.activity_appraisal_submit).performClick();
		// Submitting with no verdict chosen is refused with a toast before any other check.
		assertEquals("您还未选择鉴定结果", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.activity_appraisal_radioButton1).performClick();
		((EditText) a.findViewById(R.id.activity_appraisal_age)).setText("清晚期");
		microphone();
		TextView voiceButton = (TextView) a.voiceInputView.getChildAt(0);
		voiceButton.performClick(); // 录音
		// recordSeconds counts up while recording; the test waits for at least six.
		TestSupport.waitFor(() -> a.recordSeconds >= 6);
		voiceButton.performClick(); // stop
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the stop and a few countdown ticks
		assertTrue(voiceButton.getText().toString().startsWith("播放"));
		assertTrue(a.findViewById(R.id.activity_appraisal_submit).isEnabled());
		File voice = new File(a.audioFilePath);
		DataSource take = DataSource.toDataSource(voice.getPath());
		// ShadowMediaPlayer plays a data source only after media info is registered for it; 6000
		// ms matches the length of the take.
		ShadowMediaPlayer.addMediaInfo(take, new ShadowMediaPlayer.MediaInfo(6000, 0));
		voiceButton.performClick(); // plays the take back
		assertTrue(a.audioPlayer.isPlaying());
		// The listener is reached through the last focus request made on the player's
		// AudioManager.
		shadowOf(a.audioPlayer.audioManager).getLastAudioFocusRequest().listener
				.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN); // focus back after a brief sound
		assertTrue(a.audioPlayer.isPlaying());
		assertEquals(take, shadowOf(a.audioPlayer.mediaPlayer).getDataSource());
		voiceButton.performClick(); // stops playing
		a.findViewById(R.id.activity_appraisal_submit).performClick();
		// Waits for the server's status to become done before reading the verdict fields.
		TestSupport.waitFor(() -> "done".equals(order("5101").getString("status")));
		JSONObject detail = order("5101").getJSONObject("verify_detail");
		// verify_result 1 follows from the first radio button, memo_type 2 marks a voice verdict
		// here, and playtime carries the take's length of at least 5 seconds; the local recording
		// file is deleted afterwards.
		assertEquals("1", order("5101").getString("verify_result"));
		assertEquals("清晚期", detail.getString("age"));
		assertEquals("2", detail.getString("memo_type"));
		assertTrue(detail.getIntValue("playtime") >= 5);
		TestSupport.waitFor(() -> !voice.exists());
	}

	@Test
	public void switchingToTextWhileRecordingDropsTheTake() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Backend.control("addOrder", "{\"order_id\":\"5101\",\"user_id\":\"2001\",\"memo\":\"m\",\"status\":\"grabbed\",\"expert_id\":\"1001\"}");
		AppraisalActivity a = start(AppraisalActivity.class, openFirstOrder(R.id.order_rb_awaited, R.id.order_awaited_listview));
		TestSupport.waitFor(() -> "m".equals(text(a, R.id.activity_appraisal_demand)));
		microphone();
		a.audioReplyButton.performClick();
		((TextView) a.voiceInputView.getChildAt(0)).performClick(); // 录音
		TestSupport.waitFor(() -> a.recordSeconds >= 6);
		// Switching to text mid-recording and confirming drops the take: no file path, play state
		// back to 0, and submit disabled again.
		a.textReplyButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); // 切换
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(a.findViewById(R.id.activity_appraisal_submit).isEnabled());
		assertNull(a.audioFilePath);
		assertEquals(0, a.playState);
	}

	@Test
	public void awaitedOrderCancelGoesBackToThePool() {
		// money 1999 shows as ¥19.99, so amounts are held in hundredths.
		Backend.control("addOrder", "{\"order_id\":\"5101\",\"user_id\":\"2001\",\"memo\":\"m\",\"status\":\"grabbed\",\"expert_id\":\"1001\",\"money\":\"1999\"}");
		HomeActivity home = TestSupport.home(1);
		ListView lv = ((PullToRefreshListView) home.findViewById(R.id.order_awaited_listview)).getRefreshableView();
		TestSupport.waitFor(() -> lv.getItemAtPosition(1) != null);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("¥19.99", ((TextView) row.findViewById(R.id.item_order_money)).getText().toString());
		row.findViewById(R.id.item_order_bt).performClick(); // the row's 取消
		// Cancelling puts the order back to status pool on the server and takes its row out of the
		// awaited list.
		TestSupport.waitToast("已取消抢单");
		assertEquals("pool", order("5101").getString("status"));
		TestSupport.waitFor(() -> lv.getItemAtPosition(1) == null);
	}

	@Test
	public void timedOutOrderShowsItsDetails() {
		OrderDetailsActivity a = start(OrderDetailsActivity.class, openFirstOrder(R.id.order_rb_timeout, R.id.order_time_out_listview));
		TestSupport.waitFor(() -> text(a, R.id.activity_order_details_reason).length() > 0);
		assertEquals("订单超时未鉴定,已自动关闭", text(a, R.id.activity_order_details_reason));
		assertEquals("玉镯一只（超时未鉴定）", text(a, R.id.activity_order_details_demand));
		// A timed-out order has no verdict, so its result layout stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.activity_order_details_result_layout).getVisibility());
	}

	@Test
	public void completedOrderShowsVerdictAndRemarksAndTakesAnExtraNote() {
		ObjectDetailsAudioActivity a = start(ObjectDetailsAudioActivity.class, openFirstOrder(R.id.order_rb_complete, R.id.order_complete_listview));
		TestSupport.waitFor(() -> a.treasuryDetails != null);
		assertEquals("非常满意", text(a, R.id.product_details_user_evaluate_text));
		assertEquals(2, a.remarkList.size());
		ListView verdicts = a.findViewById(R.id.product_details_expert_comment_listview);
		View row = verdicts.getAdapter().getView(0, null, verdicts);
		assertEquals("真", ((TextView) row.findViewById(R.id.item_antiques_expert_result)).getText().toString());

		// The add-note button on the first verdict row opens the shared input box; sending marks
		// order 5201 with is_extra_verify 1 and stores the note as extra_memo.
		row.findViewById(R.id.item_comentadd_bt).performClick();
		((EditText) a.findViewById(R.id.et_sendmessage)).setText("补充：圈足修胎规整");
		a.findViewById(R.id.btn_send).performClick();
		TestSupport.waitFor(() -> "1".equals(order("5201").getString("is_extra_verify")));
		assertEquals("补充：圈足修胎规整", order("5201").getJSONObject("verify_detail").getString("extra_memo"));
	}

	@Test
	public void remarksTheExpertReceivedLoadPageByPage() {
		// The 9 added orders plus the 2 seeded ones give 11 remarks. The first load stops at 10
		// with the seeded 5201 first, and onLoad fetches the eleventh.
		for (int i = 0; i < 9; i++) {
			Backend.control("addOrder", "{\"user_id\":\"2001\",\"memo\":\"m\",\"status\":\"done\",\"expert_id\":\"1001\",\"remark_to_expert\":{\"remark_result\":\"2\",\"memo\":\"好\"}}");
		}
		HomeActivity home = TestSupport.home(4);
		home.findViewById(R.id.fragment_person_remark_layout).performClick();
		RemarkListActivity a = start(RemarkListActivity.class, shadowOf(home).getNextStartedActivity());
		TestSupport.waitFor(() -> a.remarks.size() == 10);
		assertEquals("5201", a.remarks.get(0).getOrder_id());
		assertEquals("鉴定师很专业，讲得很清楚", a.remarks.get(0).getRemark_memo().getMemo());
		// onLoad is called directly, as if the list had scrolled to its end.
		a.scrollLastLoadListener.onLoad();
		TestSupport.waitFor(() -> a.remarks.size() == 11);
	}

	@Test
	public void serviceSwitchTurnsTheServiceOnOnTheServer() {
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		setup.findViewById(R.id.rl_service_setup).performClick();
		ServiceSetupActivity a = start(ServiceSetupActivity.class, shadowOf(setup).getNextStartedActivity());
		TestSupport.waitFor(() -> a.items.size() == 2);
		assertEquals("0", a.items.get(1).getStatus());
		// Service item 1 starts at status 0; tapping its switch turns it on, and the expert record
		// on the server must agree.
		a.adapter.getView(1, null, null).findViewById(R.id.sv_setup).performClick();
		TestSupport.waitFor(() -> a.items.size() == 2 && "1".equals(a.items.get(1).getStatus()));
		String expert = Backend.control("expert", "{\"id\":\"1001\"}");
		assertEquals("1", JSON.parseObject(expert).getJSONArray("services").getJSONObject(1).getString("status"));

		// Row position 1 opens the first service's info with a header at position 0, which is why
		// the final check reads services index 0.
		a.listView.getRefreshableView().performItemClick(null, 1, 0);
		ServiceInfoActivity info = start(ServiceInfoActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("藏友上传图片，鉴定师抢单后限时鉴定", text(info, R.id.tv_info));
		assertEquals("申请关闭", text(info, R.id.activity_registere_submit));
		// The close request finishes the screen once the server has set that service's status to
		// 0.
		info.findViewById(R.id.activity_registere_submit).performClick();
		TestSupport.waitFor(info::isFinishing);
		expert = Backend.control("expert", "{\"id\":\"1001\"}");
		assertEquals("0", JSON.parseObject(expert).getJSONArray("services").getJSONObject(0).getString("status"));
	}
}
