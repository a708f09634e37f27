/*
 * Exercises the older screens hosted by AppViewManager against the local TestBackend: first-start
 * routing, the introduction pager, email login, registration, resume import with a captcha,
 * password reset, a cache demo screen and a Weibo share. Each test builds the host through
 * start(), which idles the main looper so the first screen is on ActivityNavigator's stack, and
 * then reads that screen with top(). setUp resets the user session, and drain keeps pumping the
 * looper after each test so late server answers land while that test still runs. ShadowToastText
 * reads toasts whose text sits in a custom layout.
 */
package com.android.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.pelratix.job.R;
import com.pelratix.job.testutil.HostFlags;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.introduction.WAL_Introduction;
import com.pelratix.screen.login.view.WAL_FindPassword;
import com.pelratix.screen.login.view.WAL_ImportResume;
import com.pelratix.screen.share.view.WAL_WeiboPublish;
import com.android.screen.base.AppCache;
import com.pelratix.screen.login.view.WAL_Login;
import com.pelratix.screen.login.view.WAL_Regist;
import com.pelratix.screen.login.view.WAL_RegistSuccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older program from its host: splash, introduction, login, registration, password reset. */
@RunWith(RobolectricTestRunner.class)
public class AppViewManagerTest {

	@Before
	public void setUp() {
		// Runs before each test builds a host; the fresh UserSession means no session id is
		// carried over from an earlier test.
		HostFlags.allowLocalActivities();
		TestBackend.start();
		UserSession.current = new UserSession();
	}

	/** Lets the answers still on their way arrive within this test rather than the next one. */
	@org.junit.After
	public void drain() throws InterruptedException {
		// Twenty rounds of idling with 25 ms real sleeps give background requests about half a
		// second to post their results.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
	}

	private AppViewManager start() {
		AppViewManager host = Robolectric.buildActivity(AppViewManager.class).setup().get();
		// setup() creates and resumes the host; idling lets work it posts, such as opening the
		// first screen, run before the test looks.
		ShadowLooper.idleMainLooper();
		return host;
	}

	private static Activity top() {
		return ActivityNavigator.currentScreen();
	}

	@Test
	public void firstStartShowsIntroductionThenLogin() {
		start();
		assertTrue(top() instanceof WAL_Introduction);
		// Once APP_FIRST_START is false, the second host skips the introduction and opens login.
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
		start();
		assertTrue(top() instanceof WAL_Login);
	}

	/** A quick swipe to the left across the introduction. */
	private static void swipeLeft(Activity screen) {
		// All events share the down time t. Moves step x from 260 down to 20 by 40, with event
		// times growing by (300 - x) / 8 ms, so x = 260 falls at t + 5 and x = 20 at t + 35. The
		// 280 px drag within 40 ms therefore reads as a fling.
		long t = android.os.SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, 200, 0));
		for (int x = 260; x >= 20; x -= 40) {
			screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + (300 - x) / 8, android.view.MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 20, 200, 0));
		// Advances the looper by one second so the pager's scroll and any page change finish
		// before the next swipe.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
	}

	@Test
	public void introductionShowsItsLastPageAndLeavesOnTheNextSwipe() {
		start();
		WAL_Introduction intro = (WAL_Introduction) top();
		// Three swipes move from page 0 to page 3, the last page, where introduction_4 is enabled;
		// a fourth swipe past the end opens login.
		for (int i = 0; i < 3; i++) {
			swipeLeft(intro);
		}
		assertEquals(3, ((android.support.v4.view.ViewPager) intro.findViewById(R.id.introduction_vPager)).getCurrentItem());
		assertTrue(top() == intro && intro.findViewById(R.id.introduction_4).isEnabled());
		swipeLeft(intro);
		assertTrue(top() instanceof WAL_Login);
	}

	@Test
	public void loginWithSeededEmailKeepsSessionAndPrefillsNextTime() {
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
		start();
		WAL_Login login = (WAL_Login) top();
		((EditText) login.findViewById(R.id.et_password)).setText("123");
		((EditText) login.findViewById(R.id.et_mail)).setText("seeker@pelratix.example");
		// The short password is refused without waiting, so its toast is already there right after
		// the click.
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("密码不能小于6位", ShadowToastText.last());
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		// The session id arrives asynchronously. After it arrives, the email is stored for
		// prefilling and IS_USER_FIRST_LOGIN is false.
		Wait.until(() -> !UserSession.current.getSessid().isEmpty(), 5000);
		assertEquals("seeker@pelratix.example", SharedPreferenceTool.getString(SharedPreferenceTool.USER_EMAIL));
		assertEquals(false, SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_USER_FIRST_LOGIN));
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
		start();
		WAL_Login login = (WAL_Login) top();
		((EditText) login.findViewById(R.id.et_mail)).setText("seeker@pelratix.example");
		((EditText) login.findViewById(R.id.et_password)).setText("wrong-pass");
		login.findViewById(R.id.bt_login).performClick();
		// The error toast appears only after the backend answers, so the test polls for it.
		Wait.until(() -> "账号或密码错误".equals(ShadowToastText.last()), 5000);
	}

	/** Registers from the login screen; the agreement box is checked only after one refused try. */
	private void register(String email) {
		// Every caller goes through this path, so the introduction is skipped and a new host is
		// built here.
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
		start();
		top().findViewById(R.id.bt_regiest).performClick();
		WAL_Regist regist = (WAL_Regist) top();
		((EditText) regist.findViewById(R.id.regist_et_mail)).setText(email);
		((EditText) regist.findViewById(R.id.regist_et_password)).setText("secret12");
		regist.findViewById(R.id.regist_bt_regist).performClick();
		// The first tap with the agreement unchecked is refused at once; only the second tap,
		// after the box is checked, reaches the backend and opens the success screen.
		assertEquals("请勾选《用户协议》", ShadowToastText.last());
		((android.widget.CheckBox) regist.findViewById(R.id.check_regist_read)).setChecked(true);
		regist.findViewById(R.id.regist_bt_regist).performClick();
		Wait.until(() -> top() instanceof WAL_RegistSuccess, 5000);
	}

	@Test
	public void registerNeedsAgreementThenOpensSuccess() {
		register("new.user@pelratix.example");
		// TestBackend.start() is used here to get the backend instance, whose stored account is
		// read back.
		assertEquals("new.user@pelratix.example", TestBackend.start().findAccount("new.user@pelratix.example").get("email"));
	}

	@Test
	public void importResumeNeedsTheCaptchaShown() {
		register("importer@pelratix.example");
		top().findViewById(R.id.btn_regist_success_resume).performClick();
		WAL_ImportResume in = (WAL_ImportResume) top();
		in.findViewById(R.id.text_import_resume_source_zhi).performClick();
		// Choosing the source asks the backend for a captcha, and the verify row becomes visible
		// once the answer arrives.
		Wait.until(() -> in.findViewById(R.id.lay_import_resume_verify).getVisibility() == View.VISIBLE, 5000);
		((EditText) in.findViewById(R.id.edit_import_resume_account)).setText("old-account");
		in.findViewById(R.id.btn_import_resume_confirm).performClick();
		// The empty password is caught before the captcha is checked.
		assertEquals("密码不能为空", ShadowToastText.last());
		((EditText) in.findViewById(R.id.edit_import_resume_password)).setText("old-pass");
		// The captcha key is built from the user id; the first code shown is kept so that a
		// refresh can be detected.
		String uid = UserSession.current.getUserId();
		String shown = TestBackend.lastCode("captcha-zhilian-" + uid);
		((EditText) in.findViewById(R.id.edit_import_resume_verify)).setText("000000x");
		in.findViewById(R.id.btn_import_resume_confirm).performClick();
		// A wrong code brings an error toast and a new captcha. The test waits until the stored
		// code differs from the first one and then types the new code.
		Wait.until(() -> "验证码错误".equals(ShadowToastText.last()), 5000);
		Wait.until(() -> !shown.equals(TestBackend.lastCode("captcha-zhilian-" + uid)), 5000);
		((EditText) in.findViewById(R.id.edit_import_resume_verify)).setText(TestBackend.lastCode("captcha-zhilian-" + uid));
		in.findViewById(R.id.btn_import_resume_confirm).performClick();
		Wait.until(() -> !(top() instanceof WAL_ImportResume), 5000);
		// Success leaves the import screen, and the backend's imports table then holds the account
		// under this user id.
		assertEquals("old-account", TestBackend.start().store.first("imports", "uid", uid).get("account"));
	}

	@Test
	public void passwordResetForUnknownEmailIsRefused() {
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
		start();
		top().findViewById(R.id.bt_forget_password).performClick();
		WAL_FindPassword find = (WAL_FindPassword) top();
		// An empty email is refused locally and an unknown one by the backend; a registered one
		// returns to login and leaves a code recorded for that address.
		find.findViewById(R.id.btn_find_password).performClick();
		assertEquals("邮箱地址不能为空", ShadowToastText.last());
		((EditText) find.findViewById(R.id.edit_find_password_email)).setText("nobody@pelratix.example");
		find.findViewById(R.id.btn_find_password).performClick();
		Wait.until(() -> "该邮箱未注册".equals(ShadowToastText.last()), 5000);
		((EditText) find.findViewById(R.id.edit_find_password_email)).setText("seeker@pelratix.example");
		find.findViewById(R.id.btn_find_password).performClick();
		Wait.until(() -> top() instanceof WAL_Login, 5000);
		assertTrue(TestBackend.lastCode("seeker@pelratix.example") != null);
	}

	@Test
	public void cacheTestScreenReadsBackWhatItStored() {
		// Turns WLog on, since the check below searches the demo screen's log lines under tag xxx.
		com.android.library.util.WLog.enabled = true;
		start();
		ActivityNavigator.getInstance().start(com.pelratix.screen.open.WAL_Test.class);
		Activity test = top();
		test.findViewById(R.id.button1).performClick();
		// The button opens another WAL_Test instance on top of the first.
		assertTrue(top() != test && top() instanceof com.pelratix.screen.open.WAL_Test);
		boolean logged = false;
		for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("xxx")) {
			logged |= "person = 张三".equals(item.msg);
		}
		assertTrue(logged);
	}

	@Test
	public void weiboShareCountsTheLinkAndPostsOrCancels() {
		start();
		// The share screen is given its text and link through AppCache under these keys before it
		// starts.
		AppCache.getInstance().put("content", "好职位推荐");
		AppCache.getInstance().put("webpage", "http://p.example/1");
		ActivityNavigator.getInstance().start(WAL_WeiboPublish.class);
		WAL_WeiboPublish publish = (WAL_WeiboPublish) top();
		// 23 is 5 characters of content plus 18 characters of link, against a limit of 140.
		assertEquals("23/140", ((android.widget.TextView) publish.findViewById(R.id.tv_weibo_publish_words_num)).getText().toString());
		// Posting closes the screen at once; the success toast and the stored Weibo token follow
		// asynchronously.
		publish.findViewById(R.id.bt_weibo_publish_action).performClick();
		assertTrue(top() != publish);
		Wait.until(() -> "分享成功".equals(ShadowToastText.last()), 5000);
		assertTrue(!SharedPreferenceTool.getString(SharedPreferenceTool.SINA_WEIBO_TOKEN).isEmpty());
		ActivityNavigator.getInstance().start(WAL_WeiboPublish.class);
		top().findViewById(R.id.bt_weibo_publish_cancel).performClick();
		assertEquals("已取消分享", ShadowToastText.last());
	}

	/** The text of the last toast (ToastHelper puts it in its own layout). */
	static final class ShadowToastText {
		/**
		 * Returns null when no toast was shown or the toast has no view; otherwise it returns the
		 * text of tv_toast_text inside that view.
		 */
		static String last() {
			android.widget.Toast t = ShadowToast.getLatestToast();
			if (t == null || t.getView() == null) return null;
			View v = t.getView().findViewById(R.id.tv_toast_text);
			return ((android.widget.TextView) v).getText().toString();
		}
	}
}
