/*
 * Exercises the home screen's footer tabs, the push broadcasts and deep link that switch them, the
 * double-back exit and the app update flow. Results are read through Robolectric shadows, and
 * Backend control calls set the version record the update check reads. Each test signs in first
 * and keeps the application for preference reads and broadcasts. The update steps come in order:
 * the check stores a version string, a prompt dialog appears after a delay, and confirming
 * downloads the APK and starts an install intent. updateDialog, waitUpdateDialog and waitInstall
 * poll for these steps.
 */
package com.jallanex.ui.activity;

import static com.jallanex.TestSupport.FOOTER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.widget.dialog.UpdateProgressDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import backend.Backend;

/** The home screen's jobs against the backend stand-in (version record: seed/app.json; APK: UpdateArea). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private Application app;

	@Before
	public void setUp() {
		TestSupport.loginExpert();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void footerAndPagerStayInStep() {
		HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = a.findViewById(R.id.viewPager_home);
		// Tabs are clicked from last to first, so each click moves the pager away from the page it
		// was on.
		for (int i = FOOTER.length - 1; i >= 0; i--) {
			a.findViewById(FOOTER[i]).performClick();
			TestSupport.waitFor(() -> true);
			assertEquals(i, pager.getCurrentItem());
			// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
			// this finds tab i's fragment; having a view means its page was created.
			Fragment shown = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_home + ":" + i);
			assertNotNull("tab " + i + " shows its screen", shown.getView());
		}
		// Moving the pager in code must also check the matching footer button and uncheck the
		// others.
		pager.setCurrentItem(3, false);
		assertTrue(checked(a, 3));
		assertFalse(checked(a, 0));
	}

	@Test
	public void pushesAndDeepLinkSwitchTabs() {
		// The link's param=2 lands on tab 1, so the parameter is not used as the tab index itself.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.jallanex://com.huawei.pushtest/notify_order?param=2"));
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, link).setup();
		HomeActivity a = c.get();
		ViewPager pager = a.findViewById(R.id.viewPager_home);
		// The link is acted on when the window gains focus, not while the activity is being set
		// up.
		c.windowFocusChanged(true);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(checked(a, 1));
		pager.setCurrentItem(3, false);
		c.windowFocusChanged(true); // the link acts once
		assertEquals(3, pager.getCurrentItem());

		// Each pair is the push_index sent and the tab expected after it.
		int[][] pushes = {{1, 1}, {2, 2}, {0, 0}};
		for (int[] p : pushes) {
			app.sendBroadcast(new Intent("jbs_order_push").putExtra("push_index", p[0]));
			TestSupport.waitFor(() -> true);
			assertEquals(p[1], pager.getCurrentItem());
			assertTrue(checked(a, p[1]));
		}

		// A JBSMQTT.push broadcast shows the dot on the fourth footer button, and tapping that
		// button hides it again.
		View dot = a.findViewById(R.id.footer_home_rbtn3_dot);
		assertEquals(View.GONE, dot.getVisibility());
		app.sendBroadcast(new Intent("JBSMQTT.push"));
		TestSupport.waitFor(() -> true);
		assertEquals(View.VISIBLE, dot.getVisibility());
		a.findViewById(R.id.footer_home_rbtn3).performClick();
		assertEquals(View.GONE, dot.getVisibility());
	}

	@Test
	public void backTwiceLeaves() {
		HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// isExitPending is static, so it is reset here and in finally to keep one test's back
		// press from affecting another.
		HomeActivity.isExitPending = false;
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		// System.exit is refused here so the test JVM lives on.
		SecurityManager previous = System.getSecurityManager();
		// The replacement allows every permission and vetoes only exit, which turns System.exit(0)
		// into a SecurityException that names the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Reaching this line would mean the second back press never called System.exit.
			throw new AssertionError("no exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(previous);
			HomeActivity.isExitPending = false;
		}
		assertTrue(a.isFinishing());
		// ShadowProcess records the kill rather than performing it.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void upToDateShowsNothing() {
		Robolectric.buildActivity(HomeActivity.class).setup();
		// versionName of the manifest, stored when the server's version (1) is not higher
		TestSupport.waitFor(() -> "1.0".equals(PreferenceUtils.getString(app, "NewsVersion_info", null)));
		// Idling 2 seconds covers the 1 second delay before an update dialog would appear, so its
		// absence means something.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(updateDialog());
		assertFalse(PreferenceUtils.getBoolean(app, "NewsVersion", true));
	}

	@Test
	public void updateDownloadsAndInstalls() {
		// offerUpdate makes the server report a newer version, which the check stores as 2.0.
		Backend.control("offerUpdate", "{}");
		HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AnimDialog dialog = waitUpdateDialog();
		assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
		assertEquals("2.0", PreferenceUtils.getString(app, "NewsVersion_info", null));

		dialog.findViewById(R.id.confirm_button).performClick();
		Intent install = waitInstall();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/download/2_.apk"));
		// The progress dialog must be closed once the install intent has been started.
		assertFalse(a.networkMonitor.isShowing());

		// the APK is cached now: the next check's "立即更新" installs it without downloading
		ShadowToast.reset();
		HomeActivity b = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Passing the first dialog excludes it, since ShadowDialog still lists it.
		AnimDialog again = waitUpdateDialog(dialog);
		again.findViewById(R.id.confirm_button).performClick();
		assertEquals(install.getData(), waitInstall().getData());
		// No download toast on the second run shows that the cached file was reused.
		assertFalse(ShadowToast.showedToast("开始下载,文件较大请您耐心等待,稍后会为您自动安装!"));
		assertFalse(b.networkMonitor.isShowing());
	}

	@Test
	public void cancelStopsTheDownload() throws Exception {
		// the APK server sends a few bytes and then stalls until released
		CountDownLatch release = new CountDownLatch(1);
		// Port 0 lets the system choose a free port, which is read back to build the APK url.
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", ex -> {
			// Declaring 100000 bytes but sending only 1000 keeps the client waiting for the rest.
			ex.sendResponseHeaders(200, 100000);
			OutputStream out = ex.getResponseBody();
			out.write(new byte[1000]);
			out.flush();
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ex.close();
		});
		slow.start();
		try {
			Backend.control("offerUpdate", "{}");
			Backend.control("setVersion", "{\"url\":\"http://127.0.0.1:" + slow.getAddress().getPort() + "/a.apk\"}");
			HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
			waitUpdateDialog().findViewById(R.id.confirm_button).performClick();
			UpdateProgressDialog progress = a.networkMonitor;
			TestSupport.waitFor(progress::isShowing);

			progress.findViewById(R.id.update_cancle_bt).performClick();
			assertEquals("已取消更新", ShadowToast.getTextOfLatestToast());
			assertFalse(progress.isShowing());
			// The cancelled call still fails; updateChecked turning false shows that failure was
			// handled without the network-interrupt toast or an install.
			TestSupport.waitFor(() -> !a.updateChecked); // the cancelled call's failure arrived
			assertFalse(ShadowToast.showedToast("更新中断,请检查网络环境!"));
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			// Releasing the latch lets the blocked handler close its exchange before the server
			// stops.
			release.countDown();
			slow.stop(0);
		}
	}

	// ---- steps ----

	private static boolean checked(HomeActivity a, int tab) {
		return ((RadioButton) a.findViewById(FOOTER[tab])).isChecked();
	}

	/** The shown "新版本提示" dialog, or null. */
	private static AnimDialog updateDialog(Dialog... not) {
		// getShownDialogs can include dialogs no longer showing, so the isShowing and title tests
		// pick the current prompt, and not can exclude one earlier dialog.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AnimDialog && d.isShowing() && "新版本提示".equals(((AnimDialog) d).getTitleText())
					&& (not.length == 0 || d != not[0])) {
				return (AnimDialog) d;
			}
		}
		return null;
	}

	/** The dialog comes 1 s after the version reply. */
	private static AnimDialog waitUpdateDialog(Dialog... not) {
		TestSupport.waitFor(() -> {
			// Each poll advances the main looper 200 ms, so the delayed dialog post gets to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return updateDialog(not) != null;
		});
		return updateDialog(not);
	}

	private Intent waitInstall() {
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled for.
		TestSupport.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		return started[0];
	}
}
