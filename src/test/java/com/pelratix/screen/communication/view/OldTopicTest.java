/*
 * Exercises circle topics in the older app. Before each test, the fixed account is logged in and
 * the test waits for the home activity; circle() then opens a named circle from the circle tab and
 * waits for its first page. Helpers insert topics straight into the store's circleTopics table,
 * drive a list's scroll listener to reach the end, tap a topic by content, and search a dialog's
 * view tree for a button by its text. Tests that add rows delete them at the end so other tests
 * see the store unchanged, and tearDown closes the host after every test.
 */
package com.pelratix.screen.communication.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.screen.component.dialog.GuideDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.TopicBean;
import com.pelratix.job.testutil.Dialogs;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.main.view.WAL_MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.Backend;
import server.Store;

/** Circle topics of the older program, from its home screen's 圈子 tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldTopicTest {
	/**
	 * The account every test logs in as. me() looks up its id from it.
	 */
	static final String ME = "social@pelratix.example";

	WAL_MainActivity home;

	@Before
	public void setUp() {
		OldHost.loggedIn(ME);
		home = OldHost.until(WAL_MainActivity.class);
	}

	@After
	public void tearDown() {
		OldHost.close();
	}

	static Backend server() {
		return TestBackend.start();
	}

	/**
	 * Looked up on every call rather than cached.
	 */
	static Object me() {
		return server().findAccount(ME).get("id");
	}

	/** The topics of one of my circles, opened from the 圈子 tab, once they are shown. */
	WAL_Topic circle(String name) {
		// Idling the main looper after the tab click lets the circle list build. The wait then
		// needs more than one entry before the names are compared.
		home.findViewById(R.id.tab_bt2).performClick();
		ShadowLooper.idleMainLooper();
		ListView circles = (ListView) home.findViewById(R.id.circle_list);
		Wait.until(() -> circles.getAdapter().getCount() > 1, 5000);
		for (int i = 0; i < circles.getAdapter().getCount(); i++) {
			// Every entry equal to the name is clicked, not just the first.
			if (name.equals(circles.getAdapter().getItem(i))) circles.performItemClick(null, i, i);
		}
		WAL_Topic topics = OldHost.until(WAL_Topic.class);
		// firstLoad turning false marks that the first page has answered, so callers can read
		// topics right away.
		Wait.until(() -> !topics.firstLoad, 5000);
		return topics;
	}

	static void scrollToEnd(ListView list) {
		// Calls the list's own listener as if all n rows were visible from row 0 and scrolling had
		// stopped, which the list treats as reaching the end. The cast fails unless the list
		// itself implements OnScrollListener.
		int n = list.getAdapter().getCount();
		((AbsListView.OnScrollListener) list).onScroll(list, 0, n, n);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static void tapTopic(WAL_Topic s, String content) {
		// Items that are not TopicBean are skipped; the test fails if no topic has exactly this
		// content.
		for (int i = 0; i < s.listView.getAdapter().getCount(); i++) {
			Object t = s.listView.getAdapter().getItem(i);
			if (t instanceof TopicBean && ((TopicBean) t).getContent().equals(content)) {
				s.listView.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no topic " + content);
	}

	static Map<String, Object> topic(int group, Object uid, String content) {
		// Writes a topic straight to the store, with no image and not secret; the caller gives the
		// group and the uid.
		return server().store.insert("circleTopics", Backend.map("groupId", group, "uid", uid, "content", content, "image", "",
				"secret", false, "time", "2024-06-01 10:00"));
	}

	static Dialog dialog() {
		// Requires the latest dialog to be showing, not just created.
		Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the button of a dialog that says the text. */
	static boolean press(View v, String text) {
		// Searches depth first. The first Button whose text equals the given text is clicked, and
		// a true result stops the search.
		if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) return v.performClick();
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			if (press(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	@Test
	public void theFirstVisitShowsTheGuideAndATapOnItClosesIt() {
		circle("互联网求职交流");
		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide instanceof GuideDialog && guide.isShowing());
		long t = SystemClock.uptimeMillis();
		// A down and an up at one point 50 ms apart make a tap, after which the guide must be
		// closed.
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 100, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 100, 0));
		assertTrue(!guide.isShowing());
	}

	@Test
	public void circleTopicsPageAndRefresh() {
		// 25 topics with pages of 20, newest first. Page one runs from topic 24 down to topic 5;
		// reaching the end adds the last five, so topic 0 sits at index 24. A refresh after a new
		// topic goes back to 20 rows, with the new topic first.
		for (int i = 0; i < 25; i++) topic(3, 2, "话题" + i);
		WAL_Topic s = circle("北京云帆科技");
		assertEquals(20, s.topics.size());
		assertEquals("话题24", s.topics.get(0).getContent());
		scrollToEnd(s.listView);
		Wait.until(() -> s.topics.size() == 25, 5000);
		assertEquals("话题0", s.topics.get(24).getContent());
		topic(3, 2, "最新的话题");
		s.onRefresh();
		Wait.until(() -> s.topics.size() == 20, 5000);
		assertEquals("最新的话题", s.topics.get(0).getContent());
		// Removes the inserted rows so other tests see the circle's usual topics.
		server().store.delete("circleTopics", r -> Store.same(r.get("groupId"), 3));
	}

	@Test
	public void publishATopicWithAPhotoAnonymously() throws Exception {
		WAL_Topic s = circle("互联网求职交流");
		s.findViewById(R.id.common_titlt_bar_right_img).performClick();
		WAL_PublishTopic p = OldHost.until(WAL_PublishTopic.class);
		p.findViewById(R.id.bt_publish_topic_action).performClick();
		assertEquals("发布内容不能为空", Dialogs.toast());
		((EditText) p.findViewById(R.id.et_publish_topic_content)).setText("求推荐靠谱的互联网公司");
		// This switch makes the topic secret, which isSecret confirms below.
		p.findViewById(R.id.cjeck_publish_topic_switch_button).performClick();
		// A real 64x48 JPEG is written so the picked file can be decoded into p.bitmap.
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		p.findViewById(R.id.iv_publish_topic_choose_pic).performClick();
		press(dialog().getWindow().getDecorView(), "从相册选择");
		// Hands in the gallery's answer directly, with request code 1.
		p.handleActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(p.bitmap != null);
		p.findViewById(R.id.bt_publish_topic_action).performClick();
		OldHost.until(WAL_Topic.class);
		Wait.until(() -> s.topics.size() > 0 && s.topics.get(0).getContent().equals("求推荐靠谱的互联网公司"), 5000);
		assertTrue(s.topics.get(0).isSecret());
		List<Map<String, Object>> mine = server().store.find("circleTopics", r -> Store.same(r.get("uid"), me()));
		assertEquals(1, mine.size());
		// The stored image name ends in .png even though a JPEG was picked.
		assertTrue(String.valueOf(mine.get(0).get("image")).endsWith(".png"));
		server().store.delete("circleTopics", r -> Store.same(r.get("uid"), me()));
	}

	@Test
	public void cancellingAWrittenTopicAsksFirst() {
		WAL_Topic s = circle("互联网求职交流");
		s.findViewById(R.id.common_titlt_bar_right_img).performClick();
		WAL_PublishTopic p = OldHost.until(WAL_PublishTopic.class);
		((EditText) p.findViewById(R.id.et_publish_topic_content)).setText("草稿");
		p.findViewById(R.id.bt_publish_topic_cancel).performClick();
		Dialog ask = dialog();
		// Once text is entered, cancel asks first, and the publish screen stays on top until the
		// confirm button is pressed.
		assertTrue(OldHost.top() == p);
		ask.findViewById(R.id.cdlg_confirm_btn).performClick();
		OldHost.until(WAL_Topic.class);
	}

	@Test
	public void readATopicReplyToAReplyDeleteItAndDeleteMyTopic() {
		WAL_Topic s = circle("互联网求职交流");
		tapTopic(s, "互联网公司面试都问些什么？欢迎分享经验。");
		WAL_TopicDetail d = OldHost.until(WAL_TopicDetail.class);
		// The topic comes with one reply, and the loading dialog must have closed before anything
		// is read.
		Wait.until(() -> d.replies.size() == 1 && d.loadingDialog != null && !d.loadingDialog.isShowing(), 5000);
		assertTrue(((android.widget.TextView) d.findViewById(R.id.text_topic_detail_content)).getText().toString().contains("面试"));
		// On someone else's topic the delete icon is hidden; on my own topic below it is visible.
		assertEquals(View.GONE, d.findViewById(R.id.common_titlt_bar_right_img).getVisibility());
		d.findViewById(R.id.tv_topic_detail_send).performClick();
		assertEquals("回复内容不能为空", Dialogs.toast());
		// Tapping row 1 fills the reply field with a reply prefix naming that reply's author. The
		// sent reply then carries the name as its at-name.
		d.replyListView.performItemClick(null, 1, 1);
		assertEquals("回复 王磊:", d.replyEdit.getText().toString());
		d.replyEdit.append("谢谢分享");
		d.findViewById(R.id.tv_topic_detail_send).performClick();
		Wait.until(() -> d.replies.size() == 2, 5000);
		TopicBean mine = d.replies.get(1);
		assertEquals("谢谢分享", mine.getContent());
		assertEquals("王磊", mine.getAtName());
		// A long press on row 2, the reply just sent, offers delete. Confirming it removes my
		// reply both in the view and in the store.
		d.replyListView.getOnItemLongClickListener().onItemLongClick(d.replyListView, null, 2, 2);
		dialog().findViewById(R.id.cdlg_confirm_btn).performClick();
		Wait.until(() -> d.replies.size() == 1, 5000);
		assertTrue(server().store.find("circleReplies", r -> Store.same(r.get("uid"), me())).isEmpty());
		// The ampersand checks that the content comes back unchanged.
		d.replyEdit.setText("薪资&福利怎么样");
		d.findViewById(R.id.tv_topic_detail_send).performClick();
		Wait.until(() -> d.replies.size() == 2, 5000);
		assertEquals("薪资&福利怎么样", d.replies.get(1).getContent());
		d.finish();
		Wait.until(() -> !s.firstLoad, 5000); // the list's own reload on coming back has answered
		// my own topic: its page offers the delete button, which takes it off the circle
		topic(1, me(), "我的话题");
		s.onRefresh();
		Wait.until(() -> s.topics.get(0).getContent().equals("我的话题"), 5000);
		tapTopic(s, "我的话题");
		WAL_TopicDetail own = OldHost.until(WAL_TopicDetail.class);
		Wait.until(() -> !own.firstLoad && !own.loadingDialog.isShowing(), 5000); // its replies and topic have answered
		assertEquals(View.VISIBLE, own.findViewById(R.id.common_titlt_bar_right_img).getVisibility());
		own.findViewById(R.id.common_titlt_bar_right_img).performClick();
		dialog().findViewById(R.id.cdlg_confirm_btn).performClick();
		OldHost.until(WAL_Topic.class);
		Wait.until(() -> !s.topics.get(0).getContent().equals("我的话题"), 5000);
		assertTrue(server().store.find("circleTopics", r -> Store.same(r.get("uid"), me())).isEmpty());
	}

	@Test
	public void pickACircleFromTheCircleTab() {
		home.findViewById(R.id.tab_bt2).performClick();
		ShadowLooper.idleMainLooper();
		// The title bar's right icon on the circle tab opens the circle picker.
		home.findViewById(R.id.main_title_layout).findViewById(R.id.common_titlt_bar_right_img).performClick();
		WAL_SelectCircle pick = OldHost.until(WAL_SelectCircle.class);
		assertEquals(View.VISIBLE, pick.hintText.getVisibility());
		ListView list = pick.findViewById(R.id.list_select_circle);
		// The list carries the search box as a header, so the wrapped adapter is read. Three
		// circles show at first, and searching the keyword hides the hint and leaves two.
		android.widget.Adapter circles = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Wait.until(() -> circles.getCount() == 3, 5000);
		((EditText) pick.headerView.findViewById(R.id.edit_search_keyword)).setText("北京");
		pick.headerView.findViewById(R.id.btn_select_circle_search).performClick();
		assertEquals(View.GONE, pick.hintText.getVisibility());
		Wait.until(() -> circles.getCount() == 2, 5000);
		assertEquals("北京Java开发者", ((com.pelratix.job.model.GroupBean) circles.getItem(0)).getName());
	}
}
