/*
 * Drives the login screen's QQ, Weibo and WeChat buttons with each sign-in set to cancel, fail or
 * find no WeChat. It then checks that no open id is stored, no session exists, no WeChat request
 * goes out and the same login screen stays on top. The outcome and installed switches are static
 * and shared with other tests, so tearDown sets them back.
 */
package com.android.library.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.ui.login.LoginJobsTest;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Third-party sign-in that ends before the app's bind logic: nothing is asked of the server and login stays. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

	@After
	public void tearDown() {
		// Puts the static switches back to their starting values so a later test in the same
		// process starts from a known state.
		Tencent.outcome = 0;
		SsoHandler.outcome = 0;
		WXAPIFactory.installed = true;
	}

	@Test
	public void aCancelledOrFailedSignInOrNoWeChatLeavesTheLoginScreen() throws Exception {
		LoginActivity login = LoginJobsTest.openLogin();
		Tencent.outcome = 1;
		LoginJobsTest.click(login, R.id.img_third_login_qq);
		Thread.sleep(1000); // the buttons ignore a tap within 1 s (real time) of the last one
		SsoHandler.outcome = 2;
		LoginJobsTest.click(login, R.id.img_third_login_sina);
		LoginJobsTest.toast("authorization failed");
		Thread.sleep(1000);
		WXAPIFactory.installed = false;
		// Counts the WeChat requests sent so far, so the assertion below proves this tap added
		// none.
		int wx = WXAPIFactory.sent.size();
		LoginJobsTest.click(login, R.id.img_third_login_wechat);
		LoginJobsTest.toast("未安装微信");
		assertEquals(wx, WXAPIFactory.sent.size());
		assertEquals("", PrefKey.getString(PrefKey.OPEN_ID, ""));
		assertFalse(MyApplication.hasSession());
		assertSame(login, AppHost.current());
	}
}
