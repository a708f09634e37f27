/*
 * Checks push alias registration and what a tapped notification opens. tap builds a UMessage from
 * key/value pairs, passes it to the click handler held by the PushAgent singleton, and then
 * settles the main thread. progress builds the URL the progress screen should load, and it
 * includes the current SESSION_ID, so it only matches after a login. The alias tests clear the
 * singleton's alias map first because that map outlives a single test.
 */
package com.android.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.pelratix.job.R;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.login.LoginJobsTest;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.my.activity.DeliverProgressDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes: the alias that login registers, and a tapped notification through the click handler the application registered with Umeng. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Umeng calls the registered handler when the user taps a notification with these extras. */
	private void tap(String... extras) {
		UMessage msg = new UMessage();
		msg.extra = new HashMap<String, String>();
		// Extras come as alternating key and value, so tap("pageType", "applyProgress", "pageUrl",
		// u) puts two entries, and callers must pass an even count.
		for (int i = 0; i < extras.length; i += 2) msg.extra.put(extras[i], extras[i + 1]);
		PushAgent.getInstance(app).clickHandler.launchApp(app, msg);
		AppHost.settle();
	}

	private static String progress(int applyId) {
		// SESSION_ID is read at call time, so the same applyId gives a different URL once the
		// session changes.
		return TestBackend.url() + "/api/applyProcessPage?applyId=" + applyId + "&sessid=" + PrefKey.getString(PrefKey.SESSION_ID);
	}

	private static String loaded(DeliverProgressDetailActivity screen) {
		// Returns the last URL the screen's web view was asked to load, as recorded by
		// Robolectric's shadow.
		return shadowOf((WebView) screen.findViewById(R.id.common_web_view)).getLastLoadedUrl();
	}

	@Test
	public void loginAddsTheUserIdAsPushAlias() {
		PushAgent push = PushAgent.getInstance(app);
		push.aliases.clear();
		LoginActivity login = LoginJobsTest.openLogin();
		LoginJobsTest.type(login, R.id.login_edit_account, "13800000001");
		LoginJobsTest.type(login, R.id.login_edit_pwd, "123456");
		LoginJobsTest.click(login, R.id.login_btn_login);
		AppHost.waitFor(MainActivity.class);
		// Alias registration finishes after the main screen appears, so the test polls for up to 5
		// s, first for user id "1" under the alias type and then for the first-add flag to turn
		// false.
		Wait.until(() -> "1".equals(push.aliases.get("pushalias.example")), 5000);
		Wait.until(() -> !PrefKey.getBoolean(PrefKey.IS_FIRST_ADD_ALIAS, true), 5000);
	}

	@Test
	public void withoutAUserIdNoAliasIsAdded() throws Exception {
		PushAgent push = PushAgent.getInstance(app);
		push.aliases.clear();
		PrefKey.putString(PrefKey.USER_ID, "");
		PrefKey.putBoolean(PrefKey.IS_FIRST_ADD_ALIAS, true);
		// Runs the task directly on the test thread; with an empty user id it must add no alias
		// and leave IS_FIRST_ADD_ALIAS true.
		new AddAliasTask(app).run();
		assertTrue(push.aliases.isEmpty());
		assertTrue(PrefKey.getBoolean(PrefKey.IS_FIRST_ADD_ALIAS, true));
	}

	@Test
	public void aProgressNotificationOpensTheProgressAndASecondReplacesIt() {
		AppHost.start("13800000001");
		AppHost.waitFor(MainActivity.class);
		tap("pageType", "applyProgress", "pageUrl", progress(1));
		DeliverProgressDetailActivity first = AppHost.waitFor(DeliverProgressDetailActivity.class);
		assertEquals(progress(1), loaded(first));
		assertTrue(AppHost.texts(first.getWindow().getDecorView()).contains("投递进度"));
		// A second progress tap must open a new screen instance rather than reuse the first, and
		// back from that screen returns to the main screen.
		tap("pageType", "applyProgress", "pageUrl", progress(2));
		DeliverProgressDetailActivity second = AppHost.waitFor(DeliverProgressDetailActivity.class);
		assertNotSame(first, second);
		assertEquals(progress(2), loaded(second));
		second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.waitFor(MainActivity.class);
	}

	@Test
	public void otherPageTypesAndAnAppInTheBackgroundAreIgnored() {
		AppHost.start("13800000001");
		MainActivity main = AppHost.waitFor(MainActivity.class);
		// A pageType other than applyProgress and a missing pageType must both leave the main
		// screen in front.
		tap("pageType", "resume", "pageUrl", progress(1));
		tap("pageUrl", progress(1));
		assertEquals(main, AppHost.current());
		// Marks the app's own process as background in the shadow ActivityManager, so the handler
		// treats the app as not in front and ignores even a valid progress tap.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
		tap("pageType", "applyProgress", "pageUrl", progress(1));
		assertEquals(main, AppHost.current());
	}
}
