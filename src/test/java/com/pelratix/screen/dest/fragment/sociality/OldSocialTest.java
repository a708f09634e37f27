/*
 * Robolectric tests that drive the older app's main screen, its mine-tab rows, its circles tab and
 * contact pages, then check both what the lists show and the records in the server store. setUp
 * logs in one account and waits for the main activity, and tearDown closes the host. Each test
 * moves between screens by clicking views and waiting for the expected activity class. The list
 * helpers wait for data before reading ContactBean rows. Several tests edit shared store data
 * (follows, group members, users, account integrity) and undo most of those edits at the end, so
 * the other tests still see the seeded rows.
 */
package com.pelratix.screen.dest.fragment.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.testutil.Dialogs;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.WAL_MainMenu;
import com.pelratix.screen.dest.fragment.position.WAL_Bole_Evaluate;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Comment;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Fans;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;
import com.pelratix.screen.main.view.WAL_MainActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import server.Backend;
import server.Store;

/** The older program's people and circles, reached from its home screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldSocialTest {
	/**
	 * The account every test logs in as; ids, store lookups and exchange records are keyed by it.
	 */
	static final String ME = "social@pelratix.example";

	/**
	 * Set in setUp; the circles and interested-people helpers read their views from this activity.
	 */
	WAL_MainActivity home;

	@Before
	public void setUp() {
		OldHost.loggedIn(ME);
		// The value 80 lets the contact-details check pass; askForContactDetailsOnceTheCheckPasses
		// sets it to 0 and back to 80.
		server().findAccount(ME).put("integrity", 80);
		home = OldHost.until(WAL_MainActivity.class);
	}

	@After
	public void tearDown() {
		OldHost.close();
	}

	/**
	 * Every store read and write in these tests goes through the backend this returns.
	 */
	static Backend server() {
		return TestBackend.start();
	}

	/**
	 * The raw store id, whose type is not fixed, so tests compare it with Store.same or
	 * String.valueOf.
	 */
	static Object id(String email) {
		return server().findAccount(email).get("id");
	}

	/** The 我的 tab's row, tapped: the screen it opens. */
	<T extends Activity> T mine(int row, Class<T> screen) {
		// Clicks the row on the mine tab, then waits for the given screen class and returns that
		// activity.
		OldHost.mineTab().findViewById(row).performClick();
		return OldHost.until(screen);
	}

	static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The people a list shows, by name, once it shows some. */
	static String names(ListView list) {
		// Waits up to 5000 ms for an adapter whose first item is non-null, so a list still loading
		// is not read as empty. Rows that are not ContactBean are skipped, and each name gets a
		// trailing comma; for example, two contacts give "A,B,".
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null, 5000);
		StringBuilder b = new StringBuilder();
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			Object r = rows.getItem(i);
			if (r instanceof ContactBean) b.append(((ContactBean) r).getName()).append(',');
		}
		return b.toString();
	}

	static void tap(ListView list, String name) {
		// Called only for its wait, so the search below runs on loaded rows.
		names(list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object r = list.getAdapter().getItem(i);
			if (r instanceof ContactBean && ((ContactBean) r).getName().equals(name)) {
				// The row position is passed as both position and id, with no row view.
				list.performItemClick(null, i, i);
				// Runs the work the click posted, such as starting the next screen, before
				// returning.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// Fails the test when no loaded row has that exact name.
		throw new AssertionError("no row " + name);
	}

	/** Scrolls the list to its end as a user would, which asks for the next page. */
	static void scrollToEnd(ListView list) {
		// Reports rows 0 to n-1 visible out of n, so the last row counts as shown, then reports an
		// idle scroll. This assumes the ListView itself is the scroll listener.
		int n = list.getAdapter().getCount();
		((AbsListView.OnScrollListener) list).onScroll(list, 0, n, n);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A contact's page, opened from my recent visitors. */
	WAL_Contacts_Detail contact(String name) {
		// Leaves WAL_Come on the stack under the detail page; callers that reopen a contact finish
		// both screens first.
		WAL_Come come = mine(R.id.mine_visitors, WAL_Come.class);
		tap(come.listView, name);
		return OldHost.until(WAL_Contacts_Detail.class);
	}

	static boolean follows(Object uid, Object target) {
		// True when at least one follows record links uid to target.
		return !server().store.find("follows", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("targetUid"), target)).isEmpty();
	}

	@Test
	public void homeReachesPeopleAndCirclesAndReadsCirclesAgainOnReturn() {
		mine(R.id.mine_attention, WAL_Attention.class).finish();
		OldHost.until(WAL_MainActivity.class).findViewById(R.id.tab_bt2).performClick();
		ShadowLooper.idleMainLooper();
		ListView circles = list(home, R.id.circle_list);
		// Two circles are seeded for this account before it is added to the third.
		Wait.until(() -> circles.getAdapter().getCount() == 2, 5000);
		home.findViewById(R.id.circle_manage).performClick();
		WAL_GroupChatManage manage = OldHost.until(WAL_GroupChatManage.class);
		// Adds this account to group 2 directly in the store, so the circles list should grow to
		// three only after it is read again on return.
		@SuppressWarnings("unchecked") java.util.List<Object> members = (java.util.List<Object>) server().store.get("groups", 2).get("members");
		members.add(id(ME));
		manage.findViewById(R.id.common_titlt_bar_back).performClick();
		OldHost.until(WAL_MainActivity.class);
		Wait.until(() -> circles.getAdapter().getCount() == 3, 5000);
		// Checks that the cached trigger_id is still 0 after the circles are read again on return.
		assertEquals("read once, not again at each return", 0, AppCache.getInstance().getInt("trigger_id"));
		// Removes the member added above so other tests still see two circles.
		members.remove(members.size() - 1);
	}

	@Test
	public void myFollowsFansVisitorsAndPeopleILikePageAndRefresh() {
		// Each mine-tab list shows exactly its seeded contacts; finishing the top screen returns
		// to the main screen.
		assertEquals("张三,", names(mine(R.id.mine_attention, WAL_Attention.class).listView));
		OldHost.top().finish();
		assertEquals("王磊,", names(mine(R.id.mine_fans, WAL_Fans.class).listView));
		OldHost.top().finish();
		assertEquals("李经理,王磊,", names(mine(R.id.mine_visitors, WAL_Come.class).listView));
		OldHost.top().finish();
		WAL_Inserseted likes = mine(R.id.mine_interested, WAL_Inserseted.class);
		String liked = names(likes.listView);
		// The interested list must include one contact and exclude two others.
		assertTrue(liked.contains("王磊") && !liked.contains("张三") && !liked.contains("林晓"));
		tap(likes.listView, "王磊");
		assertEquals("王磊", text(OldHost.until(WAL_Contacts_Detail.class), R.id.wal_contact_detail_name));
		OldHost.top().finish();
		OldHost.until(WAL_Inserseted.class).finish();
		// 25 more fans: a page of 20, then the rest when the list is scrolled to its end
		Object me = id(ME);
		// With the one seeded fan, 25 more makes 26: the first page holds 20, and scrolling to the
		// end loads the other 6.
		for (int i = 0; i < 25; i++) {
			Map<String, Object> u = server().store.insert("users", Backend.map("user", "粉丝" + i));
			server().store.insert("follows", Backend.map("uid", u.get("id"), "targetUid", me, "time", "2024-06-01 10:00"));
		}
		WAL_Fans fans = mine(R.id.mine_fans, WAL_Fans.class);
		Wait.until(() -> fans.fansList.size() == 20, 5000);
		scrollToEnd(fans.listView);
		Wait.until(() -> fans.fansList.size() == 26, 5000);
		// Deletes only the follows added above, matched by the name prefix; the user rows stay.
		server().store.delete("follows", r -> String.valueOf(server().store.get("users", r.get("uid")).get("user")).startsWith("粉丝"));
		// people I may like on the home tab: a pull-down reads them again from the first page
		fans.finish();
		OldHost.until(WAL_MainActivity.class).findViewById(R.id.tab_bt1).performClick();
		ShadowLooper.idleMainLooper();
		// The interested-people fragment is the first child of the home container.
		Frg_Inserseted page = (Frg_Inserseted) ((android.view.ViewGroup) home.findViewById(R.id.home_interested)).getChildAt(0);
		Wait.until(() -> page.dataList.size() > 3, 5000);
		int before = page.dataList.size();
		// A refresh reads from the first page again, so pageIndex returns to 2 and the list size
		// matches its size before the refresh rather than doubling.
		page.onRefresh();
		Wait.until(() -> page.pageIndex == 2, 5000);
		assertEquals(before, page.dataList.size());
	}

	@Test
	public void contactPageShowsResumeCountsAndOpensFans() {
		WAL_Attention follows = mine(R.id.mine_attention, WAL_Attention.class);
		tap(follows.listView, "张三");
		WAL_Contacts_Detail page = OldHost.until(WAL_Contacts_Detail.class);
		assertEquals("张三", text(page, R.id.wal_contact_detail_name));
		// The contact tapped above; the page's fields are compared with this user's resume and
		// work records.
		Object zhang = id("seeker@pelratix.example");
		Map<String, Object> resume = server().store.first("walResumes", "uid", zhang);
		assertEquals(resume.get("sex_name"), text(page, R.id.resume_view_basic_info_gender));
		assertEquals(resume.get("self_comment"), text(page, R.id.contacts_detail_selfassessment));
		// One job-experience child view per walWorks record.
		assertEquals(server().store.find("walWorks", "uid", zhang).size(),
				((android.view.ViewGroup) page.findViewById(R.id.resume_view_job_experience)).getChildCount());
		assertTrue(text(page, R.id.wal_contact_detail_bole_fans_count).endsWith("人"));
		page.findViewById(R.id.wal_contact_detail_bole_fans_layout).performClick();
		OldHost.until(WAL_Bole_Fans.class);
		// Opening the fans screen leaves the contact's id in AppCache as a string.
		assertEquals(String.valueOf(zhang), AppCache.getInstance().getString("uid"));
	}

	@Test
	public void followAContactFromItsPage() {
		Object me = id(ME), wang = id("seeker101@pelratix.example");
		// Removes any existing follow so the button starts unfollowed.
		server().store.delete("follows", r -> Store.same(r.get("uid"), me) && Store.same(r.get("targetUid"), wang));
		WAL_Contacts_Detail page = contact("王磊");
		assertEquals("关注", page.attentionButton.getText().toString());
		page.attentionButton.performClick();
		// The label changes once the follow request finishes.
		Wait.until(() -> "已关注".contentEquals(page.attentionButton.getText()), 5000);
		assertEquals("关注成功", Dialogs.toast());
		assertTrue(follows(me, wang));
		// Removes the new follow again so the visitors and follows data stay as seeded.
		server().store.delete("follows", r -> Store.same(r.get("uid"), me) && Store.same(r.get("targetUid"), wang));
	}

	@Test
	public void askForContactDetailsOnceTheCheckPasses() {
		Object me = id(ME), li = id("hr@pelratix.example");
		Map<String, Object> user = server().findAccount(ME);
		// This changes the account map itself, so the backend sees integrity 0 and the check
		// fails.
		user.put("integrity", 0);
		WAL_Contacts_Detail page = contact("李经理");
		page.findViewById(R.id.contacts_detail_look).performClick();
		Wait.until(() -> "您的招聘档案还未审核通过，是否更新并提交招聘档案？".equals(Dialogs.message()), 5000);
		// A failed check must not create an exchange record.
		assertTrue(server().store.find("exchanges", r -> Store.same(r.get("uid"), me)).isEmpty());
		// The negative button dismisses the prompt without updating the profile.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		user.put("integrity", 80);
		page.findViewById(R.id.contacts_detail_look).performClick();
		// With integrity 80 the same click creates an exchange record for this pair.
		Wait.until(() -> !server().store.find("exchanges", r -> Store.same(r.get("uid"), me) && Store.same(r.get("targetUid"), li)).isEmpty(), 5000);
		page.finish();
		// Closes the detail page and the visitors screen under it so contact() opens a fresh page.
		OldHost.until(WAL_Come.class).finish();
		WAL_Contacts_Detail again = contact("李经理");
		// A reopened page shows the mobile number once an exchange exists.
		assertEquals("13800000002", text(again, R.id.contacts_user_mobile_text_view));
	}

	@Test
	public void rateOrMessageAContact() {
		WAL_Contacts_Detail page = contact("王磊");
		page.findViewById(R.id.contacts_detail_evaluate).performClick();
		OldHost.until(WAL_Bole_Evaluate.class).finish();
		// The evaluate click caches the contact's name and id for the rating screen.
		assertEquals("王磊", AppCache.getInstance().getString("bolename"));
		assertEquals(String.valueOf(id("seeker101@pelratix.example")), AppCache.getInstance().getString("uid"));
		OldHost.until(WAL_Contacts_Detail.class).findViewById(R.id.contacts_detail_letter).performClick();
		OldHost.until(WAL_PrivateConservationActivity.class);
		// The letter click caches a ChatSession whose peer is the contact.
		assertEquals(String.valueOf(id("seeker101@pelratix.example")), ((ChatSession) AppCache.getInstance().get("chat")).getPeerId());
	}

	/** The circles' screen from the 圈子 tab, and the page of the circle tapped. */
	WAL_Industry industryCircle() {
		home.findViewById(R.id.tab_bt2).performClick();
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.circle_manage).performClick();
		WAL_GroupChatManage manage = OldHost.until(WAL_GroupChatManage.class);
		// Waits for both groups, then opens the first.
		Wait.until(() -> manage.groupList.size() == 2, 5000);
		manage.listView.performItemClick(null, 0, 0);
		return OldHost.until(WAL_Industry.class);
	}

	@Test
	public void browseCirclesAndOpenOne() {
		WAL_Industry circle = industryCircle();
		assertEquals("互联网求职交流", text(circle, R.id.wal_circle_home_name));
		// Both the title view and the screen's group field hold the circle's name.
		assertEquals("互联网求职交流", circle.group.getName());
	}

	@Test
	public void circleMembersOpenTheirReviews() {
		industryCircle().findViewById(R.id.wal_circle_home_members).performClick();
		WAL_GroupMember members = OldHost.until(WAL_GroupMember.class);
		// Members appear in the seeded order.
		assertEquals("张三,李经理,王磊,林晓,", names(members.listView));
		tap(members.listView, "李经理");
		OldHost.until(WAL_Bole_Comment.class);
		assertEquals(String.valueOf(id("hr@pelratix.example")), AppCache.getInstance().getString("uid"));
	}

	@Test
	public void mainMenuTestScreenReadsTheCache() {
		// Puts 7 under "int" before the menu screen opens; the test checks only that finishing the
		// menu returns to the main screen.
		AppCache.getInstance().putInt("int", 7);
		ActivityNavigator.getInstance().start(WAL_MainMenu.class);
		OldHost.until(WAL_MainMenu.class).finish();
		OldHost.until(WAL_MainActivity.class);
	}
}
