/*
 * Covers two behaviours the whole app relies on. First, a screen reacts to a lost network with a
 * dialog whose confirm button opens the system settings. Second, the application object writes an
 * uncaught exception to its log file.
 */
package com.jallanex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import com.jallanex.MyApplication;
import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.ui.activity.LoginActivity;
import com.jallanex.utils.FileStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** What every screen and the process stand on: the offline prompt and the crash log. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void offlinePromptLeadsToNetworkSettings() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the connectivity manager reports offline. The broadcast that
		// follows makes the screen's receiver check again.
		shadowOf(cm).setActiveNetworkInfo(null);
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The dialog is shown from looper work, so the loop runs until Robolectric records one.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("暂无可用网络", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void uncaughtExceptionIsWrittenToTheLog() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Calling the handler directly records the exception without ending any thread.
		app.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		// The file name is appended straight to logDir, so this finds the file only when logDir
		// ends in a separator.
		String log = new String(Files.readAllBytes(new File(FileStorage.logDir + "log.txt").toPath()), StandardCharsets.UTF_8);
		// The log itself is the assertion message, so a failure prints what was written.
		assertTrue(log, log.contains("java.lang.IllegalStateException: boom"));
	}
}
