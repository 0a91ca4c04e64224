/*
 * Exercises the settings screen's jobs and the feed's voice playback against the backend and real
 * files in the app folder. setUp logs in as the expert before each test, and open() builds a fresh
 * SetupActivity for every check, so restored state is read from storage. The walk and write
 * helpers work on the folder read by reflection from CacheUtils.cacheRoot, not on
 * FileStorage.rootDir, because the two can differ in a full run. The cache test uses walk both to
 * empty that folder and to measure the .txt bytes that the app leaves out of its size and keeps
 * when cleaning.
 */
package com.jallanex.ui.activity;

import static com.jallanex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jallanex.R;
import com.jallanex.TestSupport;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.CacheUtils;
import com.jallanex.utils.FileStorage;
import com.jallanex.utils.Md5Utils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.widget.dialoganim.AnimDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.stream.Stream;

import backend.Backend;

/** The settings screen's jobs (cache, update check, notification switches, share) and voice verdicts in the feed. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {

	private Application app;

	@Before
	public void setUp() {
		TestSupport.loginExpert();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void cacheSizeShownAndCleanKeepsTxtFiles() throws Exception {
		// The drop consumer deletes each non-.txt file; the returned .txt byte count is ignored
		// here.
		walk(p -> p.toFile().delete()); // start from an empty app folder
		File audio = write("audio/a1", 1024);
		File apk = write("download/2_.apk", 2048);
		File image = write("cache/images/i1", 1024);
		File keep = write("keep.txt", 10);
		SetupActivity a = open();
		// Written files sum to 1024 + 2048 + 1024 = 4096 bytes; with keep.txt's 10 bytes alone,
		// txt is 10 and the label must match formatSize(4106).
		long txt = walk(p -> { }); // keep.txt and, where the roots agree, jbs_setup.txt
		assertEquals(CacheUtils.formatSize(4096 + txt), text(a, R.id.activity_setup_cache_size));

		((View) a.findViewById(R.id.activity_setup_cache_size).getParent()).performClick();
		// After cleaning, only .txt bytes remain, so the label shows the raw count with a "B"
		// suffix, e.g. "10B"; the wait also needs the loading dialog gone.
		TestSupport.waitFor(() -> (txt + "B").equals(text(a, R.id.activity_setup_cache_size)) && !a.loadingDialog.isShowing());
		assertFalse(audio.exists() || apk.exists() || image.exists());
		assertTrue(keep.exists());
		assertEquals(1, ShadowToast.shownToastCount()); // one 全部清空 for the whole walk
	}

	@Test
	public void updateCheckFromSettings() {
		SetupActivity a = open();
		View row = (View) a.findViewById(R.id.activity_setup_update_info).getParent();
		row.performClick();
		// The reply reports version 1.0, which the screen stores under "NewsVersion_info"; the
		// wait also needs the loading dialog gone.
		TestSupport.waitFor(() -> "1.0".equals(PreferenceUtils.getString(app, "NewsVersion_info", null)) && !a.loadingDialog.isShowing());
		// A freshly opened screen builds its version label from the stored value.
		assertEquals("已是最新版本:1.0", text(open(), R.id.activity_setup_update_info));

		// After offerUpdate, the backend reports a newer version, 2.0 with its notes, on the next
		// check.
		Backend.control("offerUpdate", "{}");
		row.performClick();
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // shown 400 ms after the reply
			return updateDialog() != null;
		});
		assertEquals("修复了一些问题", ((TextView) updateDialog().findViewById(R.id.content_text)).getText().toString());
		assertEquals("有新版本:2.0", text(open(), R.id.activity_setup_update_info));
		// The listener's callbacks are called by hand with no download running; the number given
		// to onStatusCode appears as the speed text.
		a.updateListener.onStart(); // the downloader reports its speed in KB/s
		a.updateListener.onStatusCode(200);
		assertEquals("200KB/s", ((TextView) a.updateDialog.findViewById(R.id.update_speed_tv)).getText().toString());
	}

	@Test
	public void notificationSwitchesAreSavedAndRestored() {
		// Without the settings file, the screen falls back to every switch on.
		new File(FileStorage.rootDir + FileStorage.setupFile).delete();
		SetupActivity a = open(); // no file: all on
		a.findViewById(R.id.sv_sound).performClick();
		a.findViewById(R.id.sv_setup_message).performClick();
		// Messages and sound were each tapped once and are off; vibration was not touched and
		// stays on.
		assertEquals("{\"message_state\":\"off\",\"sound_state\":\"off\",\"vibration_state\":\"on\"}", sorted());

		SetupActivity b = open();
		// With messages restored as off, the sound and vibration block stays hidden.
		assertEquals(View.GONE, b.findViewById(R.id.ll_sound_and_vibration).getVisibility());
		// each tap flips the restored state
		b.findViewById(R.id.sv_setup_message).performClick();
		b.findViewById(R.id.sv_sound).performClick();
		b.findViewById(R.id.sv_vibration).performClick();
		assertEquals(View.VISIBLE, b.findViewById(R.id.ll_sound_and_vibration).getVisibility());
		assertEquals("{\"message_state\":\"on\",\"sound_state\":\"on\",\"vibration_state\":\"off\"}", sorted());
	}

	@Test
	public void shareToFriendsReachesShareSheet() {
		SetupActivity a = open();
		ArrayList<View> row = new ArrayList<>();
		// The share row is found by its visible text; the first match is taken.
		a.getWindow().getDecorView().findViewsWithText(row, "分享给好友", View.FIND_VIEWS_WITH_TEXT);
		row.get(0).performClick();
		// Idling runs the work posted by the click before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("极速鉴宝专家客户端", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.APP_STORE_URL));
		assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceVerdictDownloadsOnceThenPlaysFromCache() throws Exception {
		DiscoverMomentsActivity a = Robolectric.buildActivity(DiscoverMomentsActivity.class).setup().get();
		TestSupport.waitFor(() -> a.dataList.size() == 2);
		// The clip URL is MP3_HOST plus the verdict's url from the second feed item; its cache
		// file is named by the MD5 hex of that full URL.
		String url = AppConfig.MP3_HOST + a.dataList.get(1).getVerifyresult().get(0).getVerify_detail().getUrl();
		File cached = new File(appRoot() + "audio/" + Md5Utils.md5HexOfString(url));
		// Deleting the cached copy forces the first tap to download.
		cached.delete();
		DataSource source = DataSource.toDataSource(cached.getPath());
		// Registers a 1000 ms clip for the cache file's path; the shadow player needs this entry
		// to play that source.
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));

		voiceButton(a).performClick();
		// Playback has not started right after the tap, because the download comes first.
		assertFalse(a.chatHelper.isPlaying());
		TestSupport.waitFor(() -> a.chatHelper.isPlaying());
		assertTrue(cached.length() > 0);
		assertEquals(source, shadowOf(a.chatHelper.mediaPlayer).getDataSource());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the clip ends
		assertFalse(a.chatHelper.isPlaying());

		// A known timestamp lets the final check prove the second tap did not rewrite the file.
		cached.setLastModified(1000000000L);
		voiceButton(a).performClick();
		assertTrue(a.chatHelper.isPlaying()); // at once: no download
		assertEquals(source, shadowOf(a.chatHelper.mediaPlayer).getDataSource());
		assertEquals(1000000000L, cached.lastModified());
	}

	// ---- steps ----

	private static SetupActivity open() {
		// setup() runs the activity through its start-up lifecycle; every call gives a new
		// instance.
		return Robolectric.buildActivity(SetupActivity.class).setup().get();
	}

	/**
	 * The app folder as CacheUtils fixed it when first used. Robolectric gives every test its own
	 * external storage, so in a full run this may differ from FileStorage.rootDir.
	 */
	private static String appRoot() throws Exception {
		// cacheRoot is a private static field, so it is read by reflection with a null target.
		Field root = CacheUtils.class.getDeclaredField("cacheRoot");
		root.setAccessible(true);
		return (String) root.get(null);
	}

	/** Hands every file under the app folder except .txt files to drop; returns the bytes of the .txt files. */
	private static long walk(Consumer<Path> drop) throws Exception {
		try (Stream<Path> files = Files.walk(Paths.get(appRoot()))) {
			// Only regular files are counted or handed on; directories are left in place.
			return files.filter(Files::isRegularFile).mapToLong(p -> {
				if (p.toString().endsWith(".txt")) {
					return p.toFile().length();
				}
				drop.accept(p);
				return 0;
			}).sum();
		}
	}

	private static File write(String path, int size) throws Exception {
		// path is appended straight to appRoot(), so this relies on that string ending with a
		// separator.
		File f = new File(appRoot() + path);
		// Creates audio/, download/ or cache/images/ as needed before writing.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// Writes size zero bytes, so the file's length is exactly size.
			out.write(new byte[size]);
		}
		return f;
	}

	/** The settings file, keys sorted. */
	private static String sorted() {
		// A TreeMap orders the keys, so the string comparison does not depend on the key order in
		// the file.
		return JSON.toJSONString(new java.util.TreeMap<>(JSON.parseObject(FileStorage.readFile(FileStorage.setupFile))));
	}

	private static AnimDialog updateDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns null unless the latest dialog is a showing AnimDialog with that title, which
		// lets a poll wait for it.
		return d instanceof AnimDialog && d.isShowing() && "新版本提示".equals(((AnimDialog) d).getTitleText()) ? (AnimDialog) d : null;
	}

	/** The voice bar of the feed's verdict (post 4001, the second feed item). */
	private static View voiceButton(DiscoverMomentsActivity a) {
		// Scrolls to the second item after the headers so its view holder is bound;
		// findViewHolderForAdapterPosition gives null for an unbound position.
		a.recyclerView.getRefreshableView().scrollToPosition(a.headerFooterAdapter.getHeaderCount() + 1);
		// The 100 ms idle lets the scroll lay out the row before it is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View row = a.recyclerView.getRefreshableView().findViewHolderForAdapterPosition(a.headerFooterAdapter.getHeaderCount() + 1).itemView;
		return row.findViewById(R.id.view_discover_moment_expert_audio_ll_voice_play);
	}
}
