/*
 * Drives the photo-post flow under Robolectric. The first test logs in as the expert, fakes a GPS
 * fix and opens the publish screen with two picture files. It removes one picture, types text and
 * presses publish, reads the stored post back through Backend.control, then follows the started
 * intent into the feed to find the new text. The second test starts at the gallery screen with a
 * static selection, submits it, and checks that the publish screen opens with the path list and
 * that no toast appears. Both tests make their picture files with the picture helper.
 */
package com.jallanex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallanex.R;
import com.jallanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** Publishing a photo post: picked pictures, text and the location fix go up through addfeed (seed: stubs/server/seed/publish.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are compressed with real decoding, as on a start
public class PublishTest {

	@Test
	public void publishUploadsPicturesTextAndFixThenOpensFeed() throws Exception {
		// The stored post's user_id is asserted as 1001 below, which ties it to this login.
		TestSupport.loginExpert();
		Application app = RuntimeEnvironment.getApplication();
		// The permission is granted before the activity is built so it can read the last known
		// location; without it latitude never becomes "31.24" and the wait below is not met.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.24);
		fix.setLongitude(121.49);
		// This fix is the last known GPS location, so 31.24 and 121.49 are expected both on the
		// activity and in the stored post.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		File kept = picture(app, "kept.png");
		File dropped = picture(app, "dropped.png");
		// The "path" list keeps its order: index 0 is kept.png, and index 1 is dropped.png, which
		// is removed through the grid below.
		Intent picked = new Intent(app, PublishInformationActivity.class)
				.putStringArrayListExtra("path", new ArrayList<>(Arrays.asList(kept.getPath(), dropped.getPath())));
		PublishInformationActivity a = Robolectric.buildActivity(PublishInformationActivity.class, picked).setup().get();
		// Clicks wait until the activity has taken the fix as the string "31.24", so the published
		// post carries it.
		TestSupport.waitFor(() -> "31.24".equals(a.latitude));

		// the second thumb's cross removes it; the grid then holds one picture and the "add" cell
		GridView grid = a.findViewById(R.id.pulish_info_grid);
		// Passing a null convertView builds a fresh row for position 1, only to reach its delete
		// cross and its click listener.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_publish_thumb_delete).performClick();
		assertEquals(2, grid.getAdapter().getCount());

		((EditText) a.findViewById(R.id.pulish_info_edit)).setText("明代青花\n请大家看看");
		View publish = a.findViewById(R.id.publish_title_right_layout);
		assertEquals(View.VISIBLE, publish.getVisibility());
		publish.performClick();
		// The button is disabled as soon as it is pressed, so a second tap cannot publish again.
		assertFalse(publish.isEnabled());
		// The backend is queried only after kept.png has disappeared; the test treats that removal
		// as the point at which the post is stored.
		TestSupport.waitFor(() -> !kept.exists());

		// Asks the backend for post 5001, the id this test expects the new post to receive.
		JSONObject post = JSON.parseObject(Backend.control("post", "{\"prod_id\":\"5001\"}"));
		assertEquals("1001", post.getJSONObject("prodinfo").getString("user_id"));
		assertEquals("31.24", post.getString("latitude"));
		assertEquals("121.49", post.getString("longitude"));
		// Exactly one picture proves the removed thumb was not uploaded.
		assertEquals(1, post.getJSONObject("proddetail").getJSONArray("pic").size());

		// Moves the main looper clock forward 1.5 s so that delayed work, the start of the feed
		// and finishing this screen, runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent feed = shadowOf(a).getNextStartedActivity();
		assertEquals(DiscoverMomentsActivity.class.getName(), feed.getComponent().getClassName());
		assertTrue(a.isFinishing());
		DiscoverMomentsActivity f = Robolectric.buildActivity(DiscoverMomentsActivity.class, feed).setup().get();
		// The feed opened from the intent is expected to hold three items once loaded; the first
		// row after the headers is the new post, with its newline kept.
		TestSupport.waitFor(() -> f.dataList.size() == 3);
		View row = f.recyclerView.getRefreshableView().findViewHolderForAdapterPosition(f.headerFooterAdapter.getHeaderCount()).itemView;
		assertEquals("明代青花\n请大家看看", ((TextView) row.findViewById(R.id.item_discover_moments_user_memo)).getText().toString());
	}

	@Test
	public void galleryDoneCompressesPickedPicturesIntoPublishWithoutFailureToast() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The static selection is set before the gallery is built, and the same list object goes
		// into the "pathData" extra.
		SelectPicturePublishActivity.selectedPaths = new ArrayList<>(Arrays.asList(picture(app, "picked.png").getPath()));
		Intent open = new Intent(app, SelectPictureGalleryPublishActivity.class).putExtra("maxSize", 9).putExtra("count", "1").putExtra("index", 0)
				.putStringArrayListExtra("pathData", SelectPicturePublishActivity.selectedPaths).putExtra("mode", "select_mode").putExtra("cameraType", "continuous_type");
		SelectPictureGalleryPublishActivity g = Robolectric.buildActivity(SelectPictureGalleryPublishActivity.class, open).setup().get();
		// onSubmit is called directly with a null view, the same handler the done control uses.
		g.onSubmit(null);
		TestSupport.waitFor(g::isFinishing);
		Intent next = shadowOf(g).getNextStartedActivity();
		assertEquals(PublishInformationActivity.class.getName(), next.getComponent().getClassName());
		// One picked picture yields one entry in the "path" extra handed to the publish screen.
		assertEquals(1, next.getStringArrayListExtra("path").size());
		// A null latest toast means no toast at all was shown during the submit.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Writes the bytes of a fixed Base64 string, decoded with flag 0 (DEFAULT), to cacheDir/name,
	 * replacing any file of that name.
	 */
	private static File picture(Context context, String name) throws Exception {
		File f = new File(context.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0));
		}
		return f;
	}
}
