/*
 * Starts the backend and the AppViewManager host and lets four seconds of main looper time pass.
 * It then checks that the introduction is on top, prints that screen's class name and texts, and
 * saves a PNG of the host window. NATIVE graphics mode makes Robolectric draw real pixels into the
 * bitmap.
 */
package com.android.screen;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.android.core.app.ActivityNavigator;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.HostFlags;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.screen.introduction.WAL_Introduction;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the older program: the backend stand-in, then its host com.android.screen.AppViewManager; prints the
 * texts of the first screen and writes target/screens/older-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartOlderApp {
	@Test
	public void start() throws Exception {
		HostFlags.allowLocalActivities();
		TestBackend.start();
		AppViewManager host = Robolectric.buildActivity(AppViewManager.class).setup().get();
		// Four seconds of looper time let delayed work, such as moving past the splash, run before
		// the first screen is read.
		org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(ActivityNavigator.currentScreen() instanceof WAL_Introduction);
		View root = host.getWindow().getDecorView();
		List<String> texts = AppHost.texts(ActivityNavigator.currentScreen().getWindow().getDecorView());
		System.out.println("First screen: " + ActivityNavigator.currentScreen().getClass().getSimpleName() + " " + texts);
		// The bitmap takes the size of the host's decor view, which setup() has already laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screens/older-app.png");
		// Creates target/screens when it is missing; mkdirs does nothing if the folder already
		// exists.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
