package com.jallanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jallanex.api.AccountApi;
import com.jallanex.callback.EventCallback;
import com.jallanex.ui.activity.HomeActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared test steps: a connected network as the app sees it, waiting on real HTTP, and signing in. */
public final class TestSupport {
	/** The home screen's footer tabs, left to right. */
	public static final int[] FOOTER = {R.id.footer_home_rbtn1, R.id.footer_home_rbtn2, R.id.footer_home_rbtn3,
			R.id.footer_home_rbtn4, R.id.footer_home_rbtn5};

	private TestSupport() {
	}

	/** CONNECTIVITY_ACTION is sticky on a device; screens registered later get it at once. */
	public static void online() {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Runs the main looper until the condition holds (callbacks arrive from OkHttp threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Signs in through AccountApi, as the login screens do; "ok" or the error it reports. */
	public static String logIn(String phone, String password) {
		String[] done = new String[1];
		AccountApi.login(RuntimeEnvironment.getApplication(), phone, password, "0", "0", "0", new EventCallback() {
			@Override
			public void onSuccess(Object item) {
				done[0] = "ok";
			}

			@Override
			public void onError(String message) {
				done[0] = message;
			}
		});
		waitFor(() -> done[0] != null);
		return done[0];
	}

	/** Starts the backend stand-in afresh (seed data), goes online and signs in expert 1001. */
	public static void loginExpert() {
		Backend.start();
		Backend.reset();
		online();
		Assert.assertEquals("ok", logIn("13800000001", "123456"));
	}

	/** Types into a field and lets the screen's watchers run. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		waitFor(() -> true);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens the home screen and taps the given footer tab. */
	public static HomeActivity home(int tab) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(FOOTER[tab]).performClick();
		return home;
	}
}
