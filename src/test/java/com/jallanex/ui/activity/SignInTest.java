/*
 * Runs password sign-in, SMS sign-in, registration and token expiry through the real screens.
 * Before each test, setUp starts the backend, resets it to its seed and marks the app online.
 * Steps type into fields with TestSupport.type, tap with click(), which fails on a disabled
 * control, and take the next started activity from the application's shadow through assertStarted.
 * SMS codes are read back from Backend.smsCode by purpose key once the send button has been
 * pressed. grabList fires one token-carrying request and waits for its callback to fill the
 * result.
 */
package com.jallanex.ui.activity;

import static com.jallanex.TestSupport.text;
import static com.jallanex.TestSupport.type;
import static com.jallanex.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.net.request.ApiClient;
import com.jallanex.net.request.ResponseCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.UserUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Backend;
import backend.State;

/** The sign-in jobs through the screens against the backend stand-in (seed: stubs/server/seed/account.json). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * By the assertions below, this phone signs in as user 1001.
	 */
	private static final String EXPERT = "13800000001";
	private Application app;

	@Before
	public void setUp() {
		// Resetting after start returns the backend to its seed, so a registration or login in one
		// test does not carry into the next.
		Backend.start();
		Backend.reset();
		TestSupport.online();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void passwordLoginOpensHome() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View button = a.findViewById(R.id.activity_login_login);
		type(a, R.id.activity_login_usernaem, EXPERT);
		type(a, R.id.activity_login_password, "12345");
		// A five-character password keeps the login button disabled; six characters enable it.
		assertFalse(button.isEnabled());
		type(a, R.id.activity_login_password, "654321");
		click(button);
		waitToast("密码错误");

		// The password field still holds "654321" until it is retyped on the next line.
		type(a, R.id.activity_login_usernaem, "13900000001"); // a customer account
		type(a, R.id.activity_login_password, "123456");
		click(button);
		waitToast("请登录用户端");
		assertFalse(UserUtils.isLogin(app));

		ShadowBluetoothAdapter.setIsBluetoothSupported(false); // the device id has no Bluetooth address
		type(a, R.id.activity_login_usernaem, EXPERT);
		click(button);
		// The password field still holds "123456" from the customer attempt, so only the username
		// changes here.
		assertStarted(HomeActivity.class);
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertEquals("1001", UserUtils.getUserId(app));
	}

	@Test
	public void loginScreenPrefillsStoredUser() {
		// Logging in stores the user's details, which the login screen then prefills.
		assertEquals("ok", TestSupport.logIn(EXPERT, "123456"));
		// Clearing the memory cache makes the avatar go through a load whose URI can be read,
		// instead of being shown from cache.
		ImageLoader.getInstance().clearMemoryCache();
		// Only create() is run; the prefilled name and the avatar request are checked at that
		// stage.
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).create().get();
		assertEquals(EXPERT, text(a, R.id.activity_login_usernaem));
		String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) a.findViewById(R.id.activity_login_head));
		// The URI starts with user 1001's small-avatar path plus "_"; what follows is not fixed,
		// hence startsWith.
		assertTrue(loading, loading.startsWith(AppConfig.IMAGE_HOST + "/upload/avatar/1001_s.png_"));
	}

	@Test
	public void smsLoginOpensHome() {
		ActivityController<SmsLoginActivity> c = Robolectric.buildActivity(SmsLoginActivity.class).setup();
		SmsLoginActivity a = c.get();
		type(a, R.id.activity_sms_login_phone_number, "13800000002");
		click(a.findViewById(R.id.activity_sms_login_sms_bt));
		waitToast("验证码已发送到手机号 13800000002 请注意查收");
		// "login" is the purpose key of codes sent from the SMS login screen.
		type(a, R.id.activity_sms_login_sms_code, Backend.smsCode("13800000002", "login"));
		click(a.findViewById(R.id.activity_sms_login_submit));
		assertStarted(HomeActivity.class);
		assertEquals("1002", UserUtils.getUserId(app));
		c.destroy();
	}

	@Test
	public void registrationOpensHome() {
		String phone = "13712345678";
		ActivityController<RegisteredActivity> c = Robolectric.buildActivity(RegisteredActivity.class).setup();
		RegisteredActivity r = c.get();
		type(r, R.id.activity_registere_phone_number, phone);
		click(r.findViewById(R.id.activity_registere_sms_bt));
		waitToast("验证码已发送到手机号 " + phone + " 请注意查收");
		// Registration codes use the purpose key "reg".
		type(r, R.id.activity_registere_sms_code, Backend.smsCode(phone, "reg"));
		click(r.findViewById(R.id.activity_registere_submit));
		// The phone number reaches the password step through the "phoneNumber" extra.
		Intent next = assertStarted(RegisterSetupPasswordActivity.class);
		assertEquals(phone, next.getStringExtra("phoneNumber"));

		RegisterSetupPasswordActivity p = Robolectric.buildActivity(RegisterSetupPasswordActivity.class, next).setup().get();
		type(p, R.id.activity_registere_password, "abc123");
		type(p, R.id.activity_registere_password_confirm, "abc123");
		click(p.findViewById(R.id.activity_registere_passwor_submit));
		assertStarted(HomeActivity.class);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(UserUtils.isLogin(app));
		// The first registration screen has finished as well, not only the password screen.
		assertTrue(r.isFinishing());
		c.destroy();
	}

	@Test
	public void guardedActionAsksToLogIn() {
		RegisteredActivity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
		// No one is logged in after the reset, so checkLogin returns false and shows a dialog;
		// confirming it starts LoginActivity for a result.
		assertFalse(a.checkLogin(a));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void expiredTokenRefreshesByDeviceAndRefusedRefreshOpensLogin() throws Exception {
		assertEquals("ok", TestSupport.logIn(EXPERT, "123456"));
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String oldToken = UserUtils.getToken(app);
		// After dropTokens the old token is refused; the next request is expected to refresh by
		// device and succeed with a new token.
		Backend.control("dropTokens", "{}");
		assertEquals("ok", grabList(a));
		assertNotEquals(oldToken, UserUtils.getToken(app));

		// the same account signs in on another phone: this device's binding ends
		new OkHttpClient().newCall(new Request.Builder().url(AppConfig.HTTPS_INDEX_URL).post(new FormEncodingBuilder()
				.add("oper", "login").add("uuid", "another-phone").add("device", "1")
				.add("body", "{\"type\":\"2\",\"cellphone\":\"" + EXPERT + "\",\"passwd\":\"" + State.md5("123456") + "\",\"sms\":\"0\",\"checkcode\":\"0\",\"codekey\":\"0\"}")
				.build()).build()).execute().body().close();
		// With the binding gone, the refresh is refused, the request reports this error, the login
		// screen is started and the user is logged out.
		assertEquals("登录已失效,请重新登录", grabList(a));
		assertStarted(LoginActivity.class);
		assertEquals("异地登陆,请您重新登陆", ShadowToast.getTextOfLatestToast());
		assertFalse(UserUtils.isLogin(app));
	}

	@Test
	public void inputErrors() {
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A username of spaces only counts as empty.
		type(l, R.id.activity_login_usernaem, "           ");
		type(l, R.id.activity_login_password, "123456");
		click(l.findViewById(R.id.activity_login_login));
		waitToast("登录信息全部不能为空！");
		// Eleven digits that fail the phone-number format are rejected with their own toast.
		type(l, R.id.activity_login_usernaem, "12345678901");
		click(l.findViewById(R.id.activity_login_login));
		waitToast("手机号格式不正确！");

		RegisteredActivity r = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
		type(r, R.id.activity_registere_phone_number, "12345678901");
		// On the registration screen an invalid number keeps the send button disabled instead of
		// raising a toast.
		assertFalse(r.findViewById(R.id.activity_registere_sms_bt).isEnabled());

		ActivityController<SmsLoginActivity> c = Robolectric.buildActivity(SmsLoginActivity.class).setup();
		SmsLoginActivity s = c.get();
		type(s, R.id.activity_sms_login_phone_number, EXPERT);
		click(s.findViewById(R.id.activity_sms_login_sms_bt));
		waitToast("验证码已发送到手机号 " + EXPERT + " 请注意查收");
		// Picks a code that is sure to differ from the one issued.
		String wrong = "000000".equals(Backend.smsCode(EXPERT, "login")) ? "111111" : "000000";
		type(s, R.id.activity_sms_login_sms_code, wrong);
		click(s.findViewById(R.id.activity_sms_login_submit));
		waitToast("验证码错误");
		c.destroy();

		Intent withPhone = new Intent(app, RegisterSetupPasswordActivity.class).putExtra("phoneNumber", "13712345678");
		RegisterSetupPasswordActivity p = Robolectric.buildActivity(RegisterSetupPasswordActivity.class, withPhone).setup().get();
		// Five characters are too short; the prompt text updates as the user types.
		type(p, R.id.activity_registere_password, "abc12");
		assertEquals("输入的密码不能少于6位", text(p, R.id.activity_registere_prompt));
		type(p, R.id.activity_registere_password, "abc123");
		type(p, R.id.activity_registere_password_confirm, "abc124");
		assertEquals("两次输入不一致", text(p, R.id.activity_registere_prompt));
		// While the two passwords differ, submit stays disabled.
		assertFalse(p.findViewById(R.id.activity_registere_passwor_submit).isEnabled());
	}

	// ---- steps ----

	/** A tap: only an enabled control reacts. */
	private static void click(View v) {
		// Asserting first makes the test fail, rather than click a disabled control that does
		// nothing.
		assertTrue("enabled", v.isEnabled());
		v.performClick();
	}

	private Intent assertStarted(Class<?> screen) {
		// The one-element array lets the lambda keep the intent it polled; the application shadow
		// records starts from any activity.
		Intent[] started = new Intent[1];
		TestSupport.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** A token-carrying request through ApiClient; "ok" or the error it reports. */
	private String grabList(Activity context) {
		String[] result = new String[1];
		// The callback writes "ok" or the reported message into the array, which the wait below
		// polls.
		ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "graborderlist", Collections.singletonMap("key", "s"), "1",
				JSONObject.class, this, new ResponseCallback<JSONObject>() {
					@Override
					public void onSuccess(JSONObject response) {
						result[0] = "ok";
					}

					@Override
					public void onError(String errorMsg) {
						result[0] = errorMsg;
					}
				});
		TestSupport.waitFor(() -> result[0] != null);
		return result[0];
	}
}
