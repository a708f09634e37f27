/*
 * Checks the older home screen and the screens it opens. home() builds the AppViewManager host,
 * logs in through WAL_Login with a seeded account and waits for WAL_MainActivity. setUp skips the
 * introduction by clearing APP_FIRST_START and resets the session, and drain pumps the looper
 * after each test so late answers land within it. rows reads a ListView's adapter count. Pull
 * lists are compared with + 2 because their adapters hold two more rows than items, with the first
 * item at position 1.
 */
package com.android.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.component.WListViewWithPull;
import com.pelratix.job.R;
import com.pelratix.job.model.ChatSession;
import com.android.screen.base.AppCache;
import com.pelratix.job.testutil.HostFlags;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;
import com.pelratix.screen.login.view.WAL_Login;
import com.pelratix.screen.main.view.WAL_AllDynamic;
import com.pelratix.screen.main.view.WAL_MainActivity;
import com.pelratix.screen.main.view.WAL_MainAd;
import com.pelratix.screen.my.view.WAL_ApplicantManage;
import com.pelratix.screen.my.view.WAL_MyLetters;
import com.pelratix.screen.my.view.WAL_RecruiterManage;
import com.pelratix.screen.position.view.WAL_SearchPositionAndPeople;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The older program's home screen and what it opens, reached by logging in from the start. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

	@Before
	public void setUp() {
		HostFlags.allowLocalActivities();
		TestBackend.start();
		UserSession.current = new UserSession();
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
	}

	/** Lets the answers still on their way arrive within this test rather than the next one. */
	@org.junit.After
	public void drain() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
	}

	private static Activity top() {
		return ActivityNavigator.currentScreen();
	}

	/** Starts the program and logs in; the home screen replaces the start. */
	private WAL_MainActivity home(String email) {
		// Each call builds a new host; idling puts the login screen on top before it is cast.
		Robolectric.buildActivity(AppViewManager.class).setup();
		ShadowLooper.idleMainLooper();
		WAL_Login login = (WAL_Login) top();
		((EditText) login.findViewById(R.id.et_mail)).setText(email);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		Wait.until(() -> top() instanceof WAL_MainActivity, 5000);
		return (WAL_MainActivity) top();
	}

	private static int rows(Activity screen, int listId) {
		return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
	}

	@Test
	public void storedAccountLogsInAtTheNextStartUnlessRefused() {
		WAL_MainActivity first = home("seeker@pelratix.example");
		Robolectric.buildActivity(AppViewManager.class).setup();
		// With email and password stored, a new host logs in by itself and opens a second home
		// screen. Once the stored password is changed, the login is refused and the host falls
		// back to the login screen.
		Wait.until(() -> top() instanceof WAL_MainActivity && top() != first, 5000);
		SharedPreferenceTool.setValue(SharedPreferenceTool.USER_PASSWORD, "changed-elsewhere");
		Robolectric.buildActivity(AppViewManager.class).setup();
		Wait.until(() -> top() instanceof WAL_Login, 5000);
	}

	@Test
	public void homeTabsAndBackTwiceToLeave() {
		WAL_MainActivity home = home("seeker@pelratix.example");
		// The home list fills from the backend, so the test waits for more than three rows; the
		// circle tab then waits for exactly two.
		Wait.until(() -> rows(home, R.id.home_list) > 3, 5000);
		home.findViewById(R.id.tab_bt2).performClick();
		Wait.until(() -> home.findViewById(R.id.circle_list) != null && rows(home, R.id.circle_list) == 2, 5000);
		home.findViewById(R.id.tab_bt3).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("张三", ((TextView) home.findViewById(R.id.mine_name)).getText().toString());
		assertEquals("求职管理", ((TextView) home.findViewById(R.id.mine_manage)).getText().toString());
		// The first back press returns true and only shows the toast asking for a second press.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出应用", AppViewManagerTest.ShadowToastText.last());
	}

	@Test
	public void allDynamicsPageDownAndRefreshUp() {
		WAL_MainActivity home = home("seeker@pelratix.example");
		home.findViewById(R.id.home_all_dynamic).performClick();
		WAL_AllDynamic feed = (WAL_AllDynamic) top();
		WListViewWithPull list = (WListViewWithPull) feed.findViewById(R.id.listview_pull_topic);
		// The first page shows 10 dynamics (12 rows), and onLoadMore brings 2 more for 12 items.
		// Inserting one row and refreshing gives 13, with the new dynamic first at position 1.
		Wait.until(() -> list.getAdapter().getCount() == 10 + 2, 5000);
		feed.onLoadMore();
		Wait.until(() -> list.getAdapter().getCount() == 12 + 2, 5000);
		// The row goes straight into the backend store with uid 1, and the assertion below expects
		// it under that user's name.
		TestBackend.start().store.insert("dynamics", server.Backend.map("uid", 1L, "eventName", "更新了头像", "content", "新头像"));
		feed.onRefresh();
		Wait.until(() -> list.getAdapter().getCount() == 13 + 2, 5000);
		assertEquals("张三: 新头像", ((com.pelratix.job.bean.DynamicBean) list.getAdapter().getItem(1)).getUserName() + ": "
				+ ((com.pelratix.job.bean.DynamicBean) list.getAdapter().getItem(1)).getContent());
	}

	@Test
	public void adOpensItsPageAndSearchNeedsAKeyword() {
		WAL_MainActivity home = home("seeker@pelratix.example");
		Wait.until(() -> rows(home, R.id.home_list) > 0, 5000);
		ListView list = (ListView) home.findViewById(R.id.home_list);
		// Position 0 opens the ad screen, whose web view must load topic-1 from the backend.
		list.performItemClick(null, 0, 0);
		WAL_MainAd ad = (WAL_MainAd) top();
		assertEquals(TestBackend.url() + "/page/topic-1.html",
				org.robolectric.Shadows.shadowOf((android.webkit.WebView) ad.findViewById(R.id.webview_main_ad)).getLastLoadedUrl());
		// Closes the ad so the search button below is clicked on the home screen.
		ad.finish();
		home.findViewById(R.id.common_titlt_bar_right_img).performClick();
		WAL_SearchPositionAndPeople search = (WAL_SearchPositionAndPeople) top();
		// An empty keyword is refused with a toast at once; a real keyword waits for exactly one
		// result row.
		search.findViewById(R.id.search_position_people_button).performClick();
		assertEquals("请输入关键字", AppViewManagerTest.ShadowToastText.last());
		((EditText) search.findViewById(R.id.search_position_people_keyword)).setText("王猎头");
		search.findViewById(R.id.search_position_people_button).performClick();
		Wait.until(() -> rows(search, R.id.search_position_people_list) == 1, 5000);
	}

	@Test
	public void lettersOpenTheConversationWhichClearsTheUnreadMark() {
		WAL_MainActivity home = home("seeker@pelratix.example");
		home.findViewById(R.id.tab_bt3).performClick();
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.mine_letters).performClick();
		WAL_MyLetters letters = (WAL_MyLetters) top();
		WListViewWithPull list = (WListViewWithPull) letters.findViewById(R.id.list_my_letters);
		// One conversation plus the two extra rows; until the conversation is opened, its unread
		// count shows in brackets after the name.
		Wait.until(() -> list.getAdapter().getCount() == 1 + 2, 5000);
		assertEquals("王猎头 (1): 有一个Java岗位很适合你，方便聊聊吗？", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(null, 1, 1);
		assertTrue(top() instanceof WAL_PrivateConservationActivity);
		// Opening the row puts a ChatSession into AppCache under "chat" for the conversation
		// screen, here with peer id 4.
		assertEquals("4", ((ChatSession) AppCache.getInstance().get("chat")).getPeerId());
		// Waits until the latest dialog is dismissed before leaving the conversation.
		Wait.until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5000);
		top().finish();
		letters.onRefresh();
		// After the refresh, the row text no longer carries the unread count.
		Wait.until(() -> "王猎头: 有一个Java岗位很适合你，方便聊聊吗？".equals(((TextView) list.getAdapter().getView(1, null, list)).getText().toString()), 5000);
	}

	@Test
	public void hubsOfSeekerAndRecruiter() {
		WAL_MainActivity home = home("seeker@pelratix.example");
		home.findViewById(R.id.tab_bt3).performClick();
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.mine_manage).performClick();
		WAL_ApplicantManage hub = (WAL_ApplicantManage) top();
		Wait.until(() -> hub.findViewById(R.id.circle_list) != null && rows(hub, R.id.circle_list) > 0, 5000);
		hub.findViewById(R.id.published_position_title_bar).performClick();
		assertTrue(hub.findViewById(R.id.published_position_title_bar).isSelected());

		SharedPreferenceTool.setValue(SharedPreferenceTool.IS_USER_FIRST_LOGIN, true);
		// home() builds another host and logs in with the recruiter account, whose mine tab labels
		// the manage entry differently and opens WAL_RecruiterManage.
		WAL_MainActivity hr = home("hr@pelratix.example");
		hr.findViewById(R.id.tab_bt3).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("招聘管理", ((TextView) hr.findViewById(R.id.mine_manage)).getText().toString());
		hr.findViewById(R.id.mine_manage).performClick();
		WAL_RecruiterManage recruiter = (WAL_RecruiterManage) top();
		Wait.until(() -> recruiter.findViewById(R.id.circle_list) != null && rows(recruiter, R.id.circle_list) > 0, 5000);
	}
}
