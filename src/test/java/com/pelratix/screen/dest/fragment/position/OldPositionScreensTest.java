/*
 * Tests the older program's position and bole screens against the data served by TestBackend.
 * setUp starts the backend and builds AppViewManager. Each test then either walks from the main
 * screen through OldHost (boleFromStart, fromStart), or jumps straight in with open, which sets
 * the session id and the AppCache values a screen reads before starting it through
 * ActivityNavigator. The helpers pair every click with running the main looper and every list tap
 * with a wait for rows. Assertions check the text shown, toast and dialog messages, and the
 * backend rows counted by rows.
 */
package com.pelratix.screen.dest.fragment.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.AppViewManager;
import com.android.screen.base.AppCache;
import com.android.screen.component.ImagePreviewDialog;
import com.pelratix.job.R;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.model.UserInfo;
import com.pelratix.job.model.Position;
import com.pelratix.job.testutil.Dialogs;
import com.pelratix.job.testutil.HostFlags;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_BoleDetail_Position_More;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Attention;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Comment;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Fans;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_DetailList;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_OtherPosition_More;
import com.pelratix.screen.dest.fragment.my.WAL_MyResumeEdit;
import com.pelratix.screen.dest.fragment.sociality.WAL_Attention;
import com.pelratix.screen.dest.fragment.sociality.WAL_Contacts_Detail;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.Backend;
import server.Store;

/** The older program's position and bole screens, opened from its host against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldPositionScreensTest {
	/**
	 * The actions of this account land in the store under uid 1, which is the value the rows
	 * checks use.
	 */
	static final String SEEKER = "seeker@pelratix.example";

	@Before
	public void setUp() {
		// The flag and the backend are set up first, because AppViewManager is built only after
		// both are in place.
		HostFlags.allowLocalActivities();
		TestBackend.start();
		// The first-start preference is written before AppViewManager is built, so the value is
		// already there when it starts.
		SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
		Robolectric.buildActivity(AppViewManager.class).setup();
		// Running the main looper lets the startup work that AppViewManager posted finish before a
		// test begins.
		ShadowLooper.idleMainLooper();
	}

	@After
	public void tearDown() {
		OldHost.close();
	}

	/** Signs the account in as the login screen does and opens the screen with the given AppCache values. */
	public static Activity open(String account, Class<?> screen, Object... cache) {
		// Setting the account's session id first means the screen's requests go out as that
		// account.
		UserSession.current.setSessid(TestBackend.sessionFor(account));
		// cache is read as key/value pairs: even indexes must be String keys, and an odd length
		// throws ArrayIndexOutOfBoundsException. For example, "companyId", "1" puts "1" under
		// companyId.
		for (int i = 0; i < cache.length; i += 2) {
			AppCache.getInstance().put((String) cache[i], cache[i + 1]);
		}
		ActivityNavigator.getInstance().start(screen);
		// Running the looper after start lets the new screen's creation finish before top reads
		// the current screen.
		ShadowLooper.idleMainLooper();
		return top();
	}

	public static Activity top() {
		// This is ActivityNavigator's current screen, which is how every helper in this file
		// decides what is on top.
		return ActivityNavigator.currentScreen();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T waitFor(Class<T> screen) {
		// Polls for up to 5000 ms until the screen on top is an instance of screen, then returns
		// it cast to that type.
		Wait.until(() -> screen.isInstance(top()), 5000);
		return (T) top();
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Running the main looper after the click lets the handlers the click posted run before
		// the test looks at the result.
		ShadowLooper.idleMainLooper();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Waits for a list to hold rows and taps the first row the test accepts. */
	public static void tapRow(Activity a, java.util.function.Predicate<Object> which) {
		// Most list screens here use R.id.wal_detail_listview, so this overload fills in that id.
		tapRow(a, R.id.wal_detail_listview, which);
	}

	static void tapRow(Activity a, int listId, java.util.function.Predicate<Object> which) {
		ListView list = a.findViewById(listId);
		// The wait requires row 0 to be non-null as well as a non-empty adapter, because the list
		// may show a null row before its data arrives.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null, 5000);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Null rows are skipped before the predicate runs, since every predicate casts its row
			// to a model class.
			if (rows.getItem(i) != null && which.test(rows.getItem(i))) {
				list.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// If no row matches, the test fails here instead of going on against the wrong screen.
		throw new AssertionError("no such row");
	}

	/** From the start as the seeker: 我的 tab, 我的关注, 王猎头's page, whom he follows, 李经理's bole page. */
	static WAL_Bole_Detail boleFromStart() {
		OldHost.loggedIn(SEEKER);
		click(OldHost.mineTab(), R.id.mine_attention);
		// The followed-contacts list is located by its own list id, so this call uses the
		// three-argument tapRow.
		tapRow(waitFor(WAL_Attention.class), R.id.frg_suit_postion_listview, r -> "王猎头".equals(((ContactBean) r).getName()));
		click(waitFor(WAL_Contacts_Detail.class), R.id.wal_contact_detail_bole_attention_layout);
		tapRow(waitFor(WAL_Bole_Attention.class), r -> "李经理".equals(((UserInfo) r).getName()));
		return waitFor(WAL_Bole_Detail.class);
	}

	/** A position of company 1 from the start: 李经理's current job (position 1), then its company's other positions. */
	public static WAL_Position_Detail fromStart(String positionId) {
		// Position 1 is reached from the bole's current-job slot, and any other id through that
		// company's list of other positions.
		WAL_Bole_Detail bole = boleFromStart();
		// The bole page fills its current-job line asynchronously, so the test waits for its text
		// before clicking the slot.
		Wait.until(() -> "Java开发工程师".equals(text(bole, R.id.bole_view_now_position1)), 5000);
		click(bole, R.id.bole_view_now_position_layout1);
		WAL_Position_Detail first = waitFor(WAL_Position_Detail.class);
		// For "1", the detail page reached from the bole page is already the wanted position.
		if ("1".equals(positionId)) return first;
		click(first, R.id.position_view_company_other_position_layout);
		tapRow(waitFor(WAL_OtherPosition_More.class), r -> positionId.equals(((Position) r).getPositionId()));
		return waitFor(WAL_Position_Detail.class);
	}

	/** The position's page, reached through its company's list of positions. */
	static WAL_Position_Detail openPosition(String account, String positionId) {
		// Opens company 1's position list directly through the companyId cache key, which lets
		// other accounts skip the walk from the start screen.
		Activity list = open(account, WAL_OtherPosition_More.class, "companyId", "1");
		tapRow(list, r -> positionId.equals(((Position) r).getPositionId()));
		return waitFor(WAL_Position_Detail.class);
	}

	static Map<String, Object> user(String account) {
		return TestBackend.start().findAccount(account);
	}

	static int rows(String table, String k1, Object v1, String k2, Object v2) {
		Backend b = TestBackend.start();
		// Counts the rows of table in which both key fields match their values, each compared with
		// Store.same.
		return b.store.find(table, r -> Store.same(r.get(k1), v1) && Store.same(r.get(k2), v2)).size();
	}

	@Test
	public void positionDetailShowsTheJobPhotosAndTheCompanysOtherPositions() {
		WAL_Position_Detail detail = fromStart("1");
		assertEquals("Java开发工程师", text(detail, R.id.position_view_positionname));
		assertEquals("李经理", text(detail, R.id.position_bole_name));
		assertEquals("招聘职能：人事专员", text(detail, R.id.position_bole_function));
		// The two counts come from the detail page itself, shown as the number followed by 条.
		assertEquals("3条", text(detail, R.id.position_view_company_comment_count));
		assertEquals("6条", text(detail, R.id.position_view_company_other_position_count));
		click(detail, R.id.position_imageview_company_img3);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
		// Dismissing the preview keeps it from being the latest dialog when later steps look at
		// dialogs.
		ShadowDialog.getLatestDialog().dismiss();
		click(detail, R.id.position_view_company_other_position_layout);
		assertEquals("公司其他职位", text(waitFor(WAL_OtherPosition_More.class), R.id.common_titlt_bar_title));
	}

	@Test
	public void applyingChecksTheResumeAndTheJobSeekingStatus() {
		WAL_Position_Detail seeker = fromStart("37");
		click(seeker, R.id.position_detail_apply);
		Wait.until(() -> "已申请".equals(text(seeker, R.id.position_detail_apply)), 5000);
		assertEquals("申请成功", Dialogs.toast());
		// Exactly one applies row for uid 1 and position 37 exists after the first apply.
		assertEquals(1, rows("applies", "uid", 1, "positionId", 37));
		click(seeker, R.id.position_detail_apply);
		Wait.until(() -> "您已申请过该职位".equals(Dialogs.toast()), 5000);
		// A second apply shows the already-applied toast and adds no row, so the count stays at 1.
		assertEquals(1, rows("applies", "uid", 1, "positionId", 37));
		WAL_Position_Detail detail = openPosition("微博用户", "37");
		click(detail, R.id.position_detail_apply);
		Wait.until(() -> "您的求职档案还不完善，申请职位请先完善求职档案。".equals(Dialogs.message()), 5000);
		Map<String, Object> hunter = user("hunter@pelratix.example");
		// With integrity raised to 90, this account passes the resume check, so the seeking=false
		// status check is the one that stops the apply.
		hunter.put("integrity", 90);
		hunter.put("seeking", false);
		detail = openPosition("hunter@pelratix.example", "37");
		click(detail, R.id.position_detail_apply);
		Wait.until(() -> "您的求职状态为暂时不想找工作，不能申请职位，是否修改？".equals(Dialogs.message()), 5000);
		// Accepting the status prompt leads to the resume hub, where the status can be changed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(WAL_MyResumeEdit.class);
	}

	@Test
	public void theStarFollowsTheFavouritesOnTheServer() {
		WAL_Position_Detail detail = fromStart("43");
		long opened = System.currentTimeMillis();
		// the page's own favourite query has its answer before the star is tapped
		Wait.until(() -> System.currentTimeMillis() - opened > 500
				&& rows("collects", "uid", 1, "positionId", 43) == 0 && detail.position.getCollectState() == 0, 5000);
		click(detail, R.id.common_titlt_bar_right_img);
		Wait.until(() -> detail.position.getCollectState() == 1, 5000);
		assertEquals(1, rows("collects", "uid", 1, "positionId", 43));
		click(detail, R.id.common_titlt_bar_right_img);
		Wait.until(() -> detail.position.getCollectState() == 0, 5000);
		assertEquals(0, rows("collects", "uid", 1, "positionId", 43));
	}

	@Test
	public void followingABoleNeedsACompleteResume() {
		WAL_Position_Detail detail = fromStart("1");
		click(detail, R.id.position_bole_attention);
		Wait.until(() -> "已关注".equals(text(detail, R.id.position_bole_attention)), 5000);
		assertEquals("关注成功", Dialogs.toast());
		// The follow is stored with the seeker as uid 1 and the bole as targetUid 2.
		assertEquals(1, rows("follows", "uid", 1, "targetUid", 2));
		WAL_Position_Detail other = openPosition("微博用户", "1");
		click(other, R.id.bole_info);
		WAL_Bole_Detail bole = waitFor(WAL_Bole_Detail.class);
		assertEquals("关注", text(bole, R.id.bole_detail_attention));
		click(bole, R.id.bole_detail_attention);
		Wait.until(() -> "您的求职档案还不完善，请先完善求职档案".equals(Dialogs.message()), 5000);
		// The refused follow writes no row for uid 3.
		assertEquals(0, rows("follows", "uid", 3, "targetUid", 2));
	}

	@Test
	public void entrustingTheResumeToTheBole() {
		WAL_Position_Detail detail = fromStart("1");
		click(detail, R.id.position_bole_entrustfile);
		Wait.until(() -> "已委托".equals(text(detail, R.id.position_bole_entrustfile)), 5000);
		// Entrusting stores a single row linking uid 1 to boleUid 2, and the button text turns to
		// "已委托".
		assertEquals(1, rows("entrusts", "uid", 1, "boleUid", 2));
		WAL_Position_Detail incomplete = openPosition("微博用户", "1");
		click(incomplete, R.id.position_bole_entrustfile);
		Wait.until(() -> "您的求职档案还不完善，委托档案请先完善求职档案。".equals(Dialogs.message()), 5000);
	}

	@Test
	public void ratingABoleTakesTenToTwoHundredCharactersAndARelationship() {
		WAL_Position_Detail detail = fromStart("1");
		click(detail, R.id.position_bole_evaluate);
		WAL_Bole_Evaluate rate = waitFor(WAL_Bole_Evaluate.class);
		// The title is the word 评价, a tab, and the bole's name.
		assertEquals("评价\t李经理", text(rate, R.id.common_titlt_bar_title));
		type(rate, R.id.bole_evaluate_et, "很好");
		click(rate, R.id.bole_evaluate_submitter);
		// The two-character text fails the minimum of ten characters before the relationship is
		// checked.
		assertEquals("评价内容不能少于10个字", Dialogs.toast());
		// The new text is 16 characters, punctuation included, which lies inside the 10 to 200
		// range, so the next refusal is about the relationship.
		type(rate, R.id.bole_evaluate_et, "沟通及时，安排面试非常高效专业。");
		click(rate, R.id.bole_evaluate_submitter);
		assertEquals("请选择你们的关系", Dialogs.toast());
		click(rate, R.id.bole_evaluate_choose_layout);
		Dialogs.pick("同事");
		assertEquals("同事", text(rate, R.id.bole_evaluate_choose));
		click(rate, R.id.bole_evaluate_submitter);
		// A successful submit finishes the rating screen, so the test waits on isFinishing instead
		// of on a toast.
		Wait.until(rate::isFinishing, 5000);
		// The picked relationship is stored as a number; the test expects 3 for "同事", along with
		// the author uid and the exact text.
		assertEquals(1, TestBackend.start().store.find("bole_comments", r -> Store.same(r.get("authorUid"), 1)
				&& Store.same(r.get("relation"), 3) && "沟通及时，安排面试非常高效专业。".equals(r.get("content"))).size());
	}

	@Test
	public void theLetterButtonOpensThePrivateConversation() {
		WAL_Position_Detail detail = fromStart("1");
		click(detail, R.id.position_bole_letter);
		waitFor(WAL_PrivateConservationActivity.class);
		// The letter button leaves the chat session in AppCache under "chat", and its peer id is
		// the bole's uid, "2".
		assertEquals("2", ((ChatSession) AppCache.getInstance().get("chat")).getPeerId());
	}

	@Test
	public void positionSearchHandsOnItsQueryAndKeepsTheLastSearches() {
		// isFirst is set to false in the cache before the filter screen starts.
		Activity filter = open(SEEKER, WAL_PositionFilter.class, "isFirst", false);
		type(filter, R.id.wal_position_filter_edit, "Java");
		click(filter, R.id.wal_position_filter_city);
		Dialogs.pick("北京");
		click(filter, R.id.wal_position_filter_more);
		click(filter, R.id.wal_position_filter_source);
		Dialogs.pick("伯乐发布");
		click(filter, R.id.wal_position_filter_search);
		assertTrue(filter.isFinishing());
		// Searching writes a trigger id and the query string into AppCache and finishes the filter
		// screen; the results list is then opened.
		assertEquals(50, AppCache.getInstance().getInt("trigger_id"));
		// The query joins the keyword, the city code and the source code as &-separated
		// parameters.
		assertEquals("&kw=Java&city=110&source=2", AppCache.getInstance().getString("url"));
		WAL_DetailList results = waitFor(WAL_DetailList.class);
		assertEquals("职位搜索结果", text(results, R.id.common_titlt_bar_title));
		tapRow(results, r -> "1".equals(((Position) r).getPositionId()));
		assertEquals("Java开发工程师", text(waitFor(WAL_Position_Detail.class), R.id.position_view_positionname));
		Activity again = open(SEEKER, WAL_PositionFilter.class);
		// The history line lists the city, the source and the keyword, joined by " , ", and
		// reopening the filter restores the city and keyword fields.
		assertEquals("北京 , 伯乐发布 , Java", text(again, R.id.wal_position_filter_histroy1));
		assertEquals("北京", text(again, R.id.wal_position_filter_city_txv));
		assertEquals("Java", text(again, R.id.wal_position_filter_edit));
		click(again, R.id.wal_position_filter_histroy1_layout);
		// Tapping the history line writes the same query again.
		assertEquals("&kw=Java&city=110&source=2", AppCache.getInstance().getString("url"));
	}

	@Test
	public void boleSearchHandsOnItsFiltersAndRestoresThemIntoTheirOwnFields() {
		// Putting null under url_back and options_back leaves no earlier bole search for the
		// screen to restore.
		WAL_BoleFilter filter = (WAL_BoleFilter) open(SEEKER, WAL_BoleFilter.class, "url_back", null, "options_back", null);
		click(filter, R.id.wal_bole_filter_type);
		Dialogs.pick("猎头");
		type(filter, R.id.wal_bole_filter_edit, "王");
		click(filter, R.id.wal_bole_filter_search);
		assertTrue(filter.isFinishing());
		assertEquals(52, AppCache.getInstance().getInt("trigger_id"));
		// url carries four ids with -1 for each unset filter; options carries the same unset ids,
		// the chosen type's label and the keyword.
		assertEquals("-1&-1&-1&1", AppCache.getInstance().getString("url"));
		assertEquals("-1&-1&-1&猎头&王", AppCache.getInstance().getString("options"));
		WAL_DetailList results = waitFor(WAL_DetailList.class);
		assertEquals("伯乐搜索结果", text(results, R.id.common_titlt_bar_title));
		tapRow(results, r -> "王猎头".equals(((com.pelratix.job.model.BoleInfo) r).getName()));
		assertEquals("王猎头", text(waitFor(WAL_Bole_Detail.class), R.id.common_titlt_bar_title));
		WAL_BoleFilter again = (WAL_BoleFilter) open(SEEKER, WAL_BoleFilter.class);
		assertEquals("猎头", text(again, R.id.wal_bole_filter_type_txv));
		assertEquals("王", text(again, R.id.wal_bole_filter_edit));
		// Reopening the filter restores each field separately: the type's id and label, the
		// keyword, and "-1" for the filters left unset.
		assertEquals("1", again.typeId);
		assertEquals("-1", again.industryId);
		assertEquals("-1", again.educationId);
	}

	@Test
	public void boleProfileOpensItsFansFollowsRatingsAndPositions() {
		WAL_Bole_Detail bole = boleFromStart();
		assertEquals("李经理", text(bole, R.id.common_titlt_bar_title));
		// The ratings count is shown as the number followed by 人.
		assertEquals("2人", text(bole, R.id.bole_comment_count));
		assertEquals("Java开发工程师", text(bole, R.id.bole_view_now_position1));
		click(bole, R.id.bole_fans_layout);
		tapRowText(waitFor(WAL_Bole_Fans.class), "王猎头");
		click(bole, R.id.bole_attention_layout);
		tapRowText(waitFor(WAL_Bole_Attention.class), "王猎头");
		click(bole, R.id.bole_comments_layout);
		Activity ratings = waitFor(WAL_Bole_Comment.class);
		ListView list = ratings.findViewById(R.id.wal_detail_listview);
		// The ratings screen is checked only once it holds more than one row and row 1 has loaded.
		Wait.until(() -> list.getAdapter().getCount() > 1 && list.getAdapter().getItem(1) != null, 5000);
		// The click goes to the bole page, which is still alive beneath the ratings screen.
		click(bole, R.id.bole_view_for_position_more);
		Activity positions = waitFor(WAL_BoleDetail_Position_More.class);
		assertEquals("李经理招聘的职位", text(positions, R.id.common_titlt_bar_title));
		tapRow(positions, r -> "1".equals(((Position) r).getPositionId()));
		assertEquals("Java开发工程师", text(waitFor(WAL_Position_Detail.class), R.id.position_view_positionname));
	}

	/** The person list shows the name in its first line. */
	static void tapRowText(Activity a, String name) {
		// Waits for the list's first row to load, then asserts that row's name and that the list
		// is visible, without clicking it.
		ListView list = a.findViewById(R.id.wal_detail_listview);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null, 5000);
		assertEquals(name, ((com.pelratix.job.model.UserInfo) list.getAdapter().getItem(0)).getName());
		assertEquals(android.view.View.VISIBLE, list.getVisibility());
	}
}
