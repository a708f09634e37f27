/*
 * Drives the position search, detail, apply, save, share and photo crop screens. A screen is
 * opened by putting its arguments into Navigator and pushing its class through MenuControl;
 * AppHost.current then gives the screen on top. Every tap and push is followed by settle, and
 * slower results are polled with Wait.until for up to 5 s. Results are read from views, the latest
 * toast or dialog, Tencent.sharedToQQ and the backend's store. Whenever this class touches the
 * store directly, it holds the store's lock.
 */
package com.pelratix.job.ui.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.library.navigation.MenuControl;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.photo.activity.PicZoomActivity;
import com.pelratix.job.ui.position.activity.CompanyPositionActivity;
import com.pelratix.job.ui.position.activity.PositionActivity;
import com.pelratix.job.ui.position.activity.PositionDetailActivity;
import com.pelratix.job.ui.position.activity.VerifyPhoneActivity;
import com.pelratix.job.ui.resume.activity.EditResumeActivity;
import com.pelratix.job.ui.resume.activity.ResumePreviewActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.Backend;

/** The position screens from the app's host, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PositionJobsTest {
	/**
	 * The shared backend is kept across tests. Only resumeCityMismatchAsksAndConfirmAppliesAnyway
	 * removes what it adds, and the other tests that insert users use mobiles created for them.
	 */
	private final Backend backend = TestBackend.start();

	/** Starts the app from its launcher with the account's session (null: none), on the main screen. */
	private static void start(String account) {
		AppHost.start(account);
		AppHost.waitFor(MainActivity.class);
	}

	/** Runs what is due; taps on one button then pass its 1 s debounce. */
	private static void settle() {
		AppHost.settle();
		// After AppHost.settle, idling the main looper for 100 ms moves its clock and runs posts
		// delayed by up to that much.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	private static Activity top() {
		return AppHost.current();
	}

	private static void push(Class<?> screen) {
		// Callers put the screen's arguments in Navigator before the push, as openDetail and the
		// search test do.
		MenuControl.getInstance().pushScreen(screen);
		settle();
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown, without waiting, unlike a polling read.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString();
	}

	private Map<String, Object> user(String account) {
		return backend.findAccount(account);
	}

	private boolean stored(String table, Object uid, String positionId) {
		synchronized (backend.store) {
			// Ids are compared as strings, so a stored Integer uid matches a String argument and
			// the other way round.
			return !backend.store.find(table, r -> String.valueOf(r.get("uid")).equals(String.valueOf(uid))
					&& String.valueOf(r.get("positionId")).equals(positionId)).isEmpty();
		}
	}

	/** Opens the detail screen of a position the way the lists do, and waits for it to load. */
	private PositionDetailActivity openDetail(String positionId, String title) {
		Navigator.getInstance().putString("positionId", positionId);
		push(PositionDetailActivity.class);
		PositionDetailActivity a = (PositionDetailActivity) top();
		// Polls the master title, because the position's data arrives after the screen is pushed.
		Wait.until(() -> title.equals(text(a, R.id.master)), 5000);
		return a;
	}

	/** The list's own rows, without its load-more footer. */
	private static Adapter rows(ListView list) {
		Adapter a = list.getAdapter();
		// Unwrapping the HeaderViewListAdapter keeps headers and the footer out of counts and item
		// positions.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Types a keyword into the results screen's search dialog and submits it. */
	private static void searchAgain(PositionActivity a, String keyword) {
		// Tapping the search text opens the search dialog. The keyword goes into the dialog's
		// field, and the dialog's own search button submits it.
		tap(a, R.id.searchinput_button);
		((EditText) dialog().findViewById(R.id.aliasSearch)).setText(keyword);
		dialog().findViewById(R.id.search_button).performClick();
		settle();
	}

	@Test
	public void theKeywordIsChangedOnTheResultsAndAnUnmatchedOneShowsTheEmptyView() {
		start(null);
		// The keyword is put before the push so that the results screen starts with it.
		Navigator.getInstance().putString("keyword", "Java");
		push(PositionActivity.class);
		PositionActivity a = (PositionActivity) top();
		ListView list = (ListView) a.findViewById(R.id.nrc_list_view);
		// The store's data gives 6 matches for Java and 5 for 销售, and all 5 are titled 销售代表.
		Wait.until(() -> rows(list).getCount() == 6, 5000);
		searchAgain(a, "销售");
		Wait.until(() -> rows(list).getCount() == 5, 5000);
		for (int i = 0; i < 5; i++) assertEquals("销售代表", ((PositionBean) rows(list).getItem(i)).getPosition());
		assertEquals("销售", text(a, R.id.searchinput_button));
		searchAgain(a, "没有这样的职位");
		Wait.until(() -> a.findViewById(R.id.nullView).isShown(), 5000);
		assertTrue(text(a, R.id.false_msg).startsWith("抱歉，未找到符合条件的内容"));
	}

	@Test
	public void detailShowsThePositionAndItsCompanyOnTwoTabs() {
		start(null);
		PositionDetailActivity a = openDetail("1", "Java开发工程师");
		assertEquals("北京云帆科技有限公司", text(a, R.id.name));
		assertEquals("立即申请", text(a, R.id.apply));
		ViewPager pager = (ViewPager) a.findViewById(R.id.profession_detail_vp_container);
		// The right title tab switches the pager to its second page, the company page.
		tap(a, R.id.title_right_tab);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("北京云帆科技有限公司", text(a, R.id.company_detail_title));
		assertTrue(text(a, R.id.up_img_describ3).startsWith("行业："));
	}

	@Test
	public void applyWithoutSessionOpensLogin() {
		start(null);
		PositionDetailActivity a = openDetail("3", "Android开发工程师");
		tap(a, R.id.apply);
		assertTrue(top() instanceof LoginActivity);
	}

	@Test
	public void applyRecordsTheApplicationAndShowsApplied() {
		start("13800000001");
		PositionDetailActivity seeded = openDetail("1", "Java开发工程师");
		// The store already holds this seeker's application to position 1, so its button starts
		// disabled.
		assertEquals("已申请", text(seeded, R.id.apply));
		assertFalse(seeded.findViewById(R.id.apply).isEnabled());
		// The test goes back out of the first detail before it opens the next one.
		MenuControl.getInstance().back();
		settle();
		PositionDetailActivity a = openDetail("3", "Android开发工程师");
		tap(a, R.id.apply);
		Wait.until(() -> "已申请".equals(text(a, R.id.apply)), 5000);
		// The toast is read after the button changes, from the latest toast and without waiting.
		assertEquals("申请成功", toast());
		assertFalse(a.findViewById(R.id.apply).isEnabled());
		assertTrue(stored("applies", 1, "3"));
	}

	@Test
	public void applyWithoutResumeLeadsToTheResume() {
		synchronized (backend.store) {
			// A new user with only a name, a mobile and a password, so it has no resume data.
			backend.setPassword(backend.store.insert("users", Backend.map("user", "新人", "mobile", "13900000021")), "secret1");
		}
		start("13900000021");
		PositionDetailActivity a = openDetail("3", "Android开发工程师");
		tap(a, R.id.apply);
		// The wait needs a dialog that has a cancel button, not just any dialog on screen.
		Wait.until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.cancel) != null, 5000);
		Button cancel = (Button) dialog().findViewById(R.id.cancel);
		assertEquals("立即完善", cancel.getText().toString());
		// This cancel button is labeled 立即完善 and leads to a resume screen, and no application is
		// stored.
		cancel.performClick();
		settle();
		Wait.until(() -> top() instanceof EditResumeActivity || top() instanceof ResumePreviewActivity, 5000);
		assertFalse(stored("applies", user("13900000021").get("id"), "3"));
	}

	@Test
	public void resumeCityMismatchAsksAndConfirmAppliesAnyway() {
		Object uid = user("13800000001").get("id");
		synchronized (backend.store) {
			// The intention city is set for this seeker only. The finally block removes it so that
			// later tests don't see it.
			backend.store.insert("resume_intention", Backend.map("uid", uid, "city", "上海"));
		}
		try {
			start("13800000001");
			PositionDetailActivity a = openDetail("43", "Android开发工程师");
			tap(a, R.id.apply);
			Wait.until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.cancel) != null, 5000);
			// Confirm leads to changing the information. Cancel applies anyway, as the checks
			// before and after it show.
			assertEquals("修改信息", ((Button) dialog().findViewById(R.id.confirm)).getText().toString());
			assertFalse(stored("applies", uid, "43"));
			dialog().findViewById(R.id.cancel).performClick();
			Wait.until(() -> "已申请".equals(text(a, R.id.apply)), 5000);
			assertTrue(stored("applies", uid, "43"));
		} finally {
			synchronized (backend.store) {
				backend.store.delete("resume_intention", r -> String.valueOf(uid).equals(String.valueOf(r.get("uid"))));
			}
		}
	}

	@Test
	public void theDaysLimitRefusesOneMoreApplication() {
		synchronized (backend.store) {
			// Twenty applications dated today already exist before this one is tried. LocalDate
			// plus " 09:00" gives each one's stored time.
			Map<String, Object> u = backend.store.insert("users", Backend.map("user", "忙人", "mobile", "13900000022", "integrity", 10));
			for (int i = 0; i < 20; i++) {
				backend.store.insert("applies", Backend.map("uid", u.get("id"), "positionId", 900 + i, "status", 1, "time", LocalDate.now() + " 09:00"));
			}
		}
		start("13900000022");
		PositionDetailActivity a = openDetail("3", "Android开发工程师");
		tap(a, R.id.apply);
		Wait.until(() -> "今天的申请次数已用完，明天再来吧".equals(toast()), 5000);
		// The application is refused: the button keeps its text and no application is stored.
		assertEquals("立即申请", text(a, R.id.apply));
		assertFalse(stored("applies", user("13900000022").get("id"), "3"));
	}

	@Test
	public void unverifiedPhoneIsVerifiedBeforeApplying() {
		// This account has no verified mobile yet. It ends the test with the mobile verified
		// below.
		start("微博用户");
		PositionDetailActivity a = openDetail("5", "软件测试工程师");
		tap(a, R.id.apply);
		Wait.until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.cancel) != null, 5000);
		dialog().findViewById(R.id.cancel).performClick();
		settle();
		VerifyPhoneActivity v = (VerifyPhoneActivity) top();

		((EditText) v.findViewById(R.id.verify_phone_input)).setText("1390000");
		// A 7-digit number is refused at once, because the toast is checked right after the tap
		// with no wait.
		tap(v, R.id.verifycode_button);
		assertEquals("手机号格式不对", toast());
		((EditText) v.findViewById(R.id.verify_phone_input)).setText("13800000001");
		tap(v, R.id.verifycode_button);
		// Unlike the format check, this refusal has to be waited for.
		Wait.until(() -> "该手机号已注册".equals(toast()), 5000);
		((EditText) v.findViewById(R.id.verify_phone_input)).setText("13900000031");
		tap(v, R.id.verifycode_button);
		Wait.until(() -> "验证码已发送，请注意查收短信".equals(toast()), 5000);
		((EditText) v.findViewById(R.id.verifycode_input)).setText(TestBackend.lastCode("13900000031"));
		((EditText) v.findViewById(R.id.verify_password_input)).setText("abc12");
		// A 5-character password is refused at once, and the 6-character one below passes.
		tap(v, R.id.verify_submit_button);
		assertEquals("密码不能小于6位", toast());
		((EditText) v.findViewById(R.id.verify_password_input)).setText("abc123");
		tap(v, R.id.verify_submit_button);
		// Success returns to the same detail screen instance.
		Wait.until(() -> top() == a, 5000);
		assertEquals("验证成功", toast());
		Map<String, Object> u = user("微博用户");
		assertEquals("13900000031", u.get("mobile"));
		// The backend now holds the verified mobile and the new password for this account.
		assertTrue(backend.checkPassword(u, "abc123"));
	}

	@Test
	public void collectAndUncollectAreStored() {
		start("13800000001");
		PositionDetailActivity a = openDetail("4", "市场推广专员");
		tap(a, R.id.collect);
		// The saved row is checked first, because the button's selected state comes later.
		Wait.until(() -> stored("collects", 1, "4"), 5000);
		// the button turns selected as the collect animation's scale phase starts, 300 ms in
		Wait.until(() -> {
			settle();
			return a.findViewById(R.id.collect).isSelected();
		}, 5000);
		tap(a, R.id.collect);
		Wait.until(() -> !stored("collects", 1, "4"), 5000);
	}

	@Test
	public void collectAskedBeforeLoginHappensAfterIt() {
		start(null);
		PositionDetailActivity a = openDetail("6", "人事专员");
		// Without a session, collect opens login and saves nothing.
		tap(a, R.id.collect);
		LoginActivity login = (LoginActivity) top();
		((EditText) login.findViewById(R.id.login_edit_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_edit_pwd)).setText("123456");
		tap(login, R.id.login_btn_login);
		// Logging in returns to the same detail instance. Collect is then tapped again, and the
		// saved row appears.
		Wait.until(() -> top() == a, 5000);
		tap(a, R.id.collect);
		Wait.until(() -> stored("collects", 1, "6"), 5000);
	}

	@Test
	public void companyPositionsListAndOpenOne() {
		start(null);
		PositionDetailActivity a = openDetail("1", "Java开发工程师");
		// A first share, of position 1, is made before navigating. The final check therefore looks
		// at the last share, which must be the later one.
		tap(a, R.id.title_right_icon);
		dialog().findViewById(R.id.qq_layout).performClick();
		tap(a, R.id.title_right_tab);
		tap(a, R.id.company_apply_button);
		CompanyPositionActivity c = (CompanyPositionActivity) top();
		ListView list = (ListView) c.findViewById(R.id.list_view);
		Wait.until(() -> rows(list).getCount() == 6, 5000);
		int row = -1;
		for (int i = 0; i < 6; i++) {
			PositionBean p = (PositionBean) rows(list).getItem(i);
			// Every listed position belongs to company 1, and the index of position 19 is kept for
			// the click.
			assertEquals(1, p.getCompanyId());
			if ("19".equals(p.getPositionId())) row = i;
		}
		// The list's click positions count headers while rows() leaves them out, so the header
		// count is added back. No row view is passed.
		list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
		settle();
		// The same detail instance is reused and now shows position 19.
		Wait.until(() -> top() == a && "产品经理".equals(text(a, R.id.master)), 5000);
		// the position opened from the list is the one shared
		tap(a, R.id.title_right_icon);
		dialog().findViewById(R.id.qq_layout).performClick();
		settle();
		assertTrue(Tencent.sharedToQQ.get(Tencent.sharedToQQ.size() - 1).toString().contains("zhiwei/view/19/"));
	}

	@Test
	public void shareFromTheTitleBarGoesToQq() {
		start(null);
		PositionDetailActivity a = openDetail("2", "销售代表");
		// Tencent.sharedToQQ is static and keeps the shares of earlier tests, so the size taken
		// here is the starting point.
		int before = Tencent.sharedToQQ.size();
		tap(a, R.id.title_right_icon);
		assertTrue(dialog().isShowing());
		dialog().findViewById(R.id.qq_layout).performClick();
		settle();
		assertEquals(before + 1, Tencent.sharedToQQ.size());
		assertTrue(Tencent.sharedToQQ.get(before).toString().contains("zhiwei/view/2/"));
	}

	@Test
	public void cropHandsTheSquareBackAsJpeg() throws Exception {
		start("13800000001");
		// A 400 by 600 JPEG written to a temp file serves as the camera photo.
		File photo = File.createTempFile("photo", ".jpg");
		Bitmap picture = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// AppCache carries the crop's input (no bitmap, the file path and the source), and it is
		// set before the screen is pushed.
		AppCache.getInstance().put("bitmap", null);
		AppCache.getInstance().put("uri", photo.getPath());
		AppCache.getInstance().put("from", "camera");
		push(PicZoomActivity.class);
		Activity crop = top();
		View image = crop.findViewById(R.id.img_pic_zoom);
		long t = SystemClock.uptimeMillis();
		// A drag from (10,10) to (40,60) moves the image. The check expects its x translation to
		// be 30, the horizontal distance 40 minus 10.
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 60, 0));
		float[] m = new float[9];
		((android.widget.ImageView) image).getImageMatrix().getValues(m);
		assertEquals(30f, m[android.graphics.Matrix.MTRANS_X], 0.01f);
		tap(crop, R.id.btn_pic_zoom_confirm);
		// Confirming puts the result in AppCache as bytes. 0xFF 0xD8 is the JPEG start-of-image
		// marker.
		byte[] jpeg = AppCache.getInstance().getBytes("bitmap");
		assertNotNull(jpeg);
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		assertTrue(top() != crop);
	}
}
