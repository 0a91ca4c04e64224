package com.jallanex.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.base.LoginHelper;
import com.jallanex.callback.EventCallback;
import com.jallanex.mqtt.push.HuaweiPushRevicer;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.SetupActivity;
import com.jallanex.utils.PreferenceUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** The push jobs: the SDK callbacks the HMS / Xiaomi services would call, and the app's own broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Application app;
	private NotificationManager manager;
	private ShadowNotificationManager notices;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notices = shadowOf(manager);
		// the phone has a notification sound
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo());
	}

	// ---- HMS: token, pass-through message, notification event ----

	@Test
	public void hmsTokenGoesWithTokenRefresh() {
		ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_5.0");
		app.onCreate(); // started on an EMUI phone
		assertEquals("hwpush", PreferenceUtils.getString(app, "push_type", ""));
		TestSupport.loginExpert();
		Bundle extras = new Bundle();
		extras.putString("belongId", "1");
		new HuaweiPushRevicer().onToken(app, "hw-token-1", extras);
		assertEquals("hw-token-1", PreferenceUtils.getString(app, "divertoken", ""));

		String[] done = new String[1];
		LoginHelper.requestLogin(app, callback(done)); // the token refresh
		TestSupport.waitFor(() -> done[0] != null);
		assertEquals("ok", done[0]);
		assertEquals("hw-token-1", JSONObject.parseObject(Backend.control("user", "{\"id\":\"1001\"}")).getString("devicetoken"));
	}

	@Test
	public void hmsMessageNotifiesAndDotsMessageTab() {
		TestSupport.online();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View dot = home.findViewById(R.id.footer_home_rbtn3_dot);
		assertEquals(View.GONE, dot.getVisibility());

		assertFalse(new HuaweiPushRevicer().onPushMsg(app, bytes(payload("3", "1", "", "有新订单可抢")), new Bundle()));
		TestSupport.waitFor(() -> true);
		Notification n = notices.getNotification(2);
		assertEquals("抢单消息", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("有新订单可抢", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(View.VISIBLE, dot.getVisibility());

		// message notices turned off in the settings screen: nothing is posted
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		setup.findViewById(R.id.sv_setup_message).performClick();
		manager.cancelAll();
		new HuaweiPushRevicer().onPushMsg(app, bytes(payload("1", "", "", "系统维护")), new Bundle());
		TestSupport.waitFor(() -> true);
		assertEquals(0, notices.size());
		setup.findViewById(R.id.sv_setup_message).performClick(); // back on for the other tests
	}

	@Test
	public void hmsNotificationEventRoutesOrderPush() {
		manager.notify(7, new Notification.Builder(app, "hms").build()); // the one HMS shows
		Bundle extras = new Bundle();
		extras.putInt("pushNotifyId", 7);
		extras.putString("pushMsg", "[" + payload("3", "2", "", "订单待鉴定") + "]");
		new HuaweiPushRevicer().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, extras);
		assertNull(notices.getNotification(7));
		Intent push = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("jbs_order_push", push.getAction());
		assertEquals(1, push.getIntExtra("push_index", -1));
		assertEquals("HomeActivity,HomeActivity", names(started()));
	}

	// ---- the app's own notification ----

	@Test
	public void tapOnNotificationOpensRemarksOrRelaunches() throws Exception {
		TestSupport.loginExpert();
		new HuaweiPushRevicer().onPushMsg(app, bytes(payload("4", "1", "", "收到新的评价")), new Bundle());
		TestSupport.waitFor(() -> true);
		Notification n = notices.getNotification(2);
		assertEquals("评价消息", n.extras.getString(Notification.EXTRA_TITLE));
		n.contentIntent.send();
		TestSupport.waitFor(() -> true);
		List<Intent> opened = started();
		assertEquals("HomeActivity,RemarkListActivity", names(opened));
		assertEquals("1001", opened.get(1).getStringExtra("expertId"));

		// only the push process runs, the app's own is gone: the tap only starts the app
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo("com.jallanex:push", 2, new String[0])));
		n.contentIntent.send();
		TestSupport.waitFor(() -> true);
		assertEquals("StartActivity", names(started()));
	}

	// ---- Xiaomi: notification click, alias at login ----

	@Test
	public void xiaomiClickOpensCommentedProduct() {
		MiPushMessage message = new MiPushMessage();
		message.setContent(payload("4", "2", "5001", "藏友评论了你的藏品"));
		new mipush().onNotificationMessageClicked(app, message);
		List<Intent> opened = started();
		assertEquals("HomeActivity,DiscoverMomentsProductActivity", names(opened));
		assertEquals("5001", opened.get(1).getStringExtra("peopleId"));

		message.setContent(payload("2", "", "", "聊天")); // chat: nothing to open
		new mipush().onNotificationMessageClicked(app, message);
		assertTrue(started().isEmpty());
	}

	@Test
	public void loginBindsXiaomiAliasToUserKey() {
		assertEquals("mipush", PreferenceUtils.getString(app, "push_type", ""));
		com.xiaomi.mipush.sdk.e.b(app, "previous-user-key", null);
		TestSupport.loginExpert();
		assertEquals(Arrays.asList("3f9a1c7e5b20d481"), com.xiaomi.mipush.sdk.e.b(app));
	}

	// ---- steps ----

	/** A push as the server sends it: {"msg_type", "data": "<MqttBean JSON>"}. */
	private static String payload(String msgType, String type, String to, String content) {
		JSONObject bean = new JSONObject(true);
		bean.put("type", type);
		bean.put("to", to);
		bean.put("content", content);
		JSONObject p = new JSONObject(true);
		p.put("msg_type", msgType);
		p.put("data", bean.toJSONString());
		return p.toJSONString();
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	/** The screens started since the last call, first started first. */
	private List<Intent> started() {
		List<Intent> all = new ArrayList<>();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
			all.add(0, i);
		}
		return all;
	}

	private static String names(List<Intent> intents) {
		StringBuilder b = new StringBuilder();
		for (Intent i : intents) {
			b.append(b.length() == 0 ? "" : ",").append(i.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		}
		return b.toString();
	}

	private static EventCallback callback(String[] done) {
		return new EventCallback() {
			@Override
			public void setItem(Object item) {
				done[0] = "ok";
			}

			@Override
			public void onShow() {
				done[0] = "ok";
			}

			@Override
			public void remove2(String message) {
				done[0] = message;
			}
		};
	}

}
