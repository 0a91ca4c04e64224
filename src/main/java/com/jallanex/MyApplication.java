package com.jallanex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.api.HuaweiApiClient;
import com.jallanex.base.BaseActivity;
import com.jallanex.base.BaseApplication;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.StringUtils;

import java.util.ArrayList;

/**
 * The app's process: BaseApplication sets up the image loader and the crash log; this class keeps
 * the session values the login callbacks hand over and closes every screen on exit.
 */
public class MyApplication extends BaseApplication {
	private static MyApplication instance;
	private static String clientId;
	private static String deviceId;
	private static Handler messageHandler;

	/** Set when logout reopens HomeActivity, which then ends the process in onRestart. */
	public static boolean debugEnabled2;

	@Override
	public void onCreate() {
		instance = this;
		messageHandler = new MessageHandler();
		super.onCreate();
		// Login and token refresh read "push_type" to decide which push token goes to the server.
		// The picked channel is registered; its receiver gets the answer (the HMS one stores the token).
		boolean mipush = StringUtils.isEmpty(AppConfig.getEmuiVersion());
		PreferenceUtils.putString(this, "push_type", mipush ? "mipush" : "hwpush");
		if (mipush) {
			com.xiaomi.mipush.sdk.e.a(this, AppConfig.MIPUSH_APP_ID, AppConfig.MIPUSH_APP_KEY);
		} else {
			HuaweiApiClient client = new HuaweiApiClient(this);
			client.connect();
			client.getToken();
		}
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	/** Receives the push receivers' log lines; obj may be null. */
	public static Handler getMessageHandler() {
		return messageHandler;
	}

	public static void setClientId(String token) {
		clientId = token;
	}

	public static void setDeviceId(String userId) {
		deviceId = userId;
	}

	/** Closes every open screen, newest first. */
	public void exitApp() {
		ArrayList<BaseActivity> stack = BaseActivity.getActivityStack();
		for (int i = stack.size() - 1; i >= 0; i--) {
			stack.get(i).finish();
		}
	}

	@Override
	protected void saveCrashLog(String crash_content) {
		LogUtils.logError("MyApplication", "crash saved to log.txt (client " + clientId + ", user " + deviceId + ")");
	}

	private static class MessageHandler extends Handler {
		MessageHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				LogUtils.logInfo("MyApplication", msg.obj);
			}
		}
	}
}
