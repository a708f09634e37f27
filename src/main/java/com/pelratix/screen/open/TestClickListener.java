/*
 * Writes one value of each kind into AppCache, using typed puts for the string, boolean and int
 * and the plain put for the float and a Person, then starts WAL_Test again so it can read them
 * back.
 */
package com.pelratix.screen.open;

import android.view.View;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.screen.dest.Person;

/** Stores one value of each kind in the cache, then opens the test screen again to read them back. */
final class TestClickListener implements View.OnClickListener {
	TestClickListener(WAL_Test screen) {
	}

	public void onClick(View v) {
		AppCache.getInstance().putString("string", "test");
		AppCache.getInstance().putBoolean("booealn", true);
		AppCache.getInstance().putInt("int", 7);
		AppCache.getInstance().put("float", 1.5f);
		AppCache.getInstance().put("person", new Person("\u5f20\u4e09"));
		ActivityNavigator.getInstance().start(WAL_Test.class);
	}
}
