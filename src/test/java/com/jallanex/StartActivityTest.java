/*
 * Checks the first screen the launcher opens. The package's launch intent must name StartActivity,
 * and with no stored login that screen must hand over to LoginActivity. The login screen is then
 * laid out at 480 by 800 and rendered into a PNG for inspection. NATIVE graphics mode is what
 * makes Robolectric draw real pixels into the bitmap.
 */
package com.jallanex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallanex.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start: the launcher entry with no stored login reaches the login screen (drawn to target/start.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {
	@Test
	public void launcherWithoutLoginOpensLoginScreen() throws Exception {
		// This runs before any screen is built, so the first network check already sees a
		// connection.
		TestSupport.online();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		// setup() runs create, start and resume. The intent StartActivity fired is read back from
		// Robolectric's record of started screens.
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		View v = login.getWindow().getDecorView();
		// EXACTLY specs force the window to the bitmap's size, and layout must follow measure
		// before draw.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// This expects a target directory under the working directory, otherwise FileOutputStream
		// throws. PNG is lossless, so the quality argument has no effect.
		try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
