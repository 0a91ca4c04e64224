/*
 * Exercises push handling inside one Robolectric application. Pushes are built as broadcast
 * intents and delivered to the app's own receivers. Each test then checks posted notifications,
 * the message-tab dot, broadcasts the app sends and screens it starts. setUp caches the
 * notification manager and its shadow. send, started and names are the shared steps, and started
 * drains Robolectric's record so each check sees only what happened since the previous one. Tests
 * that need a signed-in expert call TestSupport.loginExpert, which also resets the backend data.
 */
package com.jallanex.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.SetupActivity;
import com.jallanex.utils.PreferenceUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/** The push jobs: registration at start, pushes by the broadcasts the manifest's receivers take, and the app's own broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Application app;
	private NotificationManager manager;
	/**
	 * Robolectric's view of posted notifications, looked up by notification id.
	 */
	private ShadowNotificationManager notices;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notices = shadowOf(manager);
		// the phone has a notification sound
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo());
	}

	// ---- HMS: token at start, pass-through message, notification event ----

	@Test
	public void hmsTokenFromStartGoesWithTokenRefresh() {
		// This must come before onCreate, because the push-service choice made at start reads this
		// property.
		ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_5.0");
		app.onCreate(); // started on an EMUI phone: HMS answers the token request
		assertEquals("hwpush", PreferenceUtils.getString(app, "push_type", ""));
		// The token arrives asynchronously, so the looper runs until the preference is filled, and
		// that value is kept for the final comparison.
		TestSupport.waitFor(() -> !PreferenceUtils.getString(app, "divertoken", "").isEmpty());
		String token = PreferenceUtils.getString(app, "divertoken", "");
		TestSupport.loginExpert();

		String[] done = new String[1];
		LoginHelper.requestLogin(app, callback(done)); // the token refresh
		TestSupport.waitFor(() -> done[0] != null);
		assertEquals("ok", done[0]);
		// The backend's user record must now carry the same token the app stored at start.
		assertEquals(token, JSONObject.parseObject(Backend.control("user", "{\"id\":\"1001\"}")).getString("devicetoken"));
	}

	@Test
	public void hmsMessageNotifiesAndDotsMessageTab() {
		TestSupport.online();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View dot = home.findViewById(R.id.footer_home_rbtn3_dot);
		// The dot is hidden before any push arrives.
		assertEquals(View.GONE, dot.getVisibility());

		// msg_type 3 with type 1 is expected to be posted under notification id 2 with this title
		// and text, and to reveal the dot.
		send(hms(payload("3", "1", "", "有新订单可抢")));
		Notification n = notices.getNotification(2);
		assertEquals("抢单消息", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("有新订单可抢", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(View.VISIBLE, dot.getVisibility());

		// message notices turned off in the settings screen: nothing is posted
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		setup.findViewById(R.id.sv_setup_message).performClick();
		// Earlier notices are cleared so that size() counts only what the next push posts.
		manager.cancelAll();
		send(hms(payload("1", "", "", "系统维护")));
		assertEquals(0, notices.size());
		setup.findViewById(R.id.sv_setup_message).performClick(); // back on for the other tests
	}

	@Test
	public void hmsNotificationEventRoutesOrderPush() {
		// Posts id 7, which the event below names in pushNotifyId, so the test can see that
		// notification cancelled.
		manager.notify(7, new Notification.Builder(app, "hms").build()); // the one HMS shows
		send(new Intent(PushReceiver.ACTION_PUSH_MSG).putExtra(PushReceiver.EXTRA_EVENT, "NOTIFICATION_OPENED")
				.putExtra("pushNotifyId", 7).putExtra("pushMsg", "[" + payload("3", "2", "", "订单待鉴定") + "]"));
		assertNull(notices.getNotification(7));
		// Takes the first jbs_order_push broadcast among all that the app sent and expects
		// push_index 1.
		assertEquals(1, shadowOf(app).getBroadcastIntents().stream().filter(i -> "jbs_order_push".equals(i.getAction()))
				.findFirst().get().getIntExtra("push_index", -1));
		assertEquals("HomeActivity,HomeActivity", names(started()));
	}

	// ---- the app's own notification ----

	@Test
	public void tapOnNotificationOpensRemarksOrRelaunches() throws Exception {
		TestSupport.loginExpert();
		send(hms(payload("4", "1", "", "收到新的评价")));
		Notification n = notices.getNotification(2);
		assertEquals("评价消息", n.extras.getString(Notification.EXTRA_TITLE));
		// Fires the notification's PendingIntent as a tap would. waitFor with an already-true
		// condition idles the main looper once, so the work it posted runs.
		n.contentIntent.send();
		TestSupport.waitFor(() -> true);
		List<Intent> opened = started();
		assertEquals("HomeActivity,RemarkListActivity", names(opened));
		assertEquals("1001", opened.get(1).getStringExtra("expertId"));

		// only the push process runs, the app's own is gone: the tap only starts the app
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The running-process list now holds only com.jallanex:push.
		shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo("com.jallanex:push", 2, new String[0])));
		n.contentIntent.send();
		TestSupport.waitFor(() -> true);
		assertEquals("StartActivity", names(started()));
	}

	// ---- Xiaomi: notification click, register at start, alias at login ----

	@Test
	public void xiaomiClickOpensCommentedProduct() {
		MiPushMessage message = new MiPushMessage();
		// Marks the message as one that was shown as a notification, so the receiver takes it as a
		// click.
		message.setNotified(true);
		message.setContent(payload("4", "2", "5001", "藏友评论了你的藏品"));
		send(xiaomi(message));
		List<Intent> opened = started();
		assertEquals("HomeActivity,DiscoverMomentsProductActivity", names(opened));
		// The payload's to field, 5001, is passed on as peopleId.
		assertEquals("5001", opened.get(1).getStringExtra("peopleId"));

		// The same message object is reused with new content. Chat type 2 should start no screen.
		message.setContent(payload("2", "", "", "聊天")); // chat: nothing to open
		send(xiaomi(message));
		assertTrue(started().isEmpty());
	}

	@Test
	public void startRegistersXiaomiAndLoginBindsAliasToUserKey() {
		assertEquals("mipush", PreferenceUtils.getString(app, "push_type", ""));
		// Registration happens asynchronously at start, so the looper runs until the mipush log
		// tag records a message ending in the expected text.
		TestSupport.waitFor(() -> ShadowLog.getLogsForTag("mipush").stream().anyMatch(l -> l.msg.endsWith("注册推送成功")));
		com.xiaomi.mipush.sdk.e.b(app, "previous-user-key", null);
		TestSupport.loginExpert();
		assertEquals(Arrays.asList("3f9a1c7e5b20d481"), com.xiaomi.mipush.sdk.e.b(app));
	}

	// ---- steps ----

	/** A push as the server sends it: {"msg_type", "data": "<MqttBean JSON>"}. */
	private static String payload(String msgType, String type, String to, String content) {
		// An ordered JSONObject keeps insertion order, so the text is stable. The bean is
		// serialised to a string inside the outer object. For example, payload("3","1","","x")
		// gives {"msg_type":"3","data":"{\"type\":\"1\",\"to\":\"\",\"content\":\"x\"}"}.
		JSONObject bean = new JSONObject(true);
		bean.put("type", type);
		bean.put("to", to);
		bean.put("content", content);
		JSONObject p = new JSONObject(true);
		p.put("msg_type", msgType);
		p.put("data", bean.toJSONString());
		return p.toJSONString();
	}

	/** An HMS pass-through message. */
	private static Intent hms(String payload) {
		// The payload travels as UTF-8 bytes in the message extra.
		return new Intent(PushReceiver.ACTION_PUSH_MSG).putExtra(PushReceiver.EXTRA_MSG, payload.getBytes(StandardCharsets.UTF_8));
	}

	/** A Xiaomi message (a notification clicked, when it was notified). */
	private static Intent xiaomi(MiPushMessage message) {
		return new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
	}

	/** Delivers a push to the app's receivers, as the push service does, and lets them run. */
	private void send(Intent push) {
		// setPackage limits delivery to this app's receivers, and the wait then idles the looper
		// once so they run.
		app.sendBroadcast(push.setPackage(app.getPackageName()));
		TestSupport.waitFor(() -> true);
	}

	/** The screens started since the last call, first started first. */
	private List<Intent> started() {
		List<Intent> all = new ArrayList<>();
		// Each call removes the most recently started intent, so inserting at index 0 rebuilds
		// start order. The loop leaves the record empty for the next call.
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
			all.add(0, i);
		}
		return all;
	}

	private static String names(List<Intent> intents) {
		StringBuilder b = new StringBuilder();
		for (Intent i : intents) {
			// The greedy regex drops everything through the last dot, so
			// com.jallanex.ui.activity.HomeActivity becomes HomeActivity. A comma goes before
			// every name but the first.
			b.append(b.length() == 0 ? "" : ",").append(i.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		}
		return b.toString();
	}

	/**
	 * Both onSuccess overloads map to "ok", whichever one the caller uses, and onError stores the
	 * message. done[0] stays null until one of them fires.
	 */
	private static EventCallback callback(String[] done) {
		return new EventCallback() {
			@Override
			public void onSuccess(Object item) {
				done[0] = "ok";
			}

			@Override
			public void onSuccess() {
				done[0] = "ok";
			}

			@Override
			public void onError(String message) {
				done[0] = message;
			}
		};
	}

}
