/*
 * Checks a person's homepage as seen by another user and by its owner. open() first deletes the
 * follows, supports, exchanges and entrusts rows between the viewer and the person. It then logs
 * in, starts the screen and waits until loading ends or the failure text shows. Tests tap the
 * action layouts and wait for their labels to change, then confirm each result with a Store row
 * through stored(). Dialogs are answered by confirm(), which taps the confirm button of the newest
 * dialog.
 */
package com.pelratix.screen.people.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.fragment.my.WAL_MyResumeEdit;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.Backend;
import server.Store;

/**
 * A person's homepage in the older program. Nothing in the program opens it, so after logging in from the start the
 * host opens it (ActivityNavigator) with the person's id in AppCache "homepage_id", as the screen reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomepageTest {
	@After
	public void tearDown() {
		OldHost.close();
	}

	static Object id(String email) {
		return TestBackend.start().findAccount(email).get("id");
	}

	static boolean stored(String table, String key, Object me, String other, Object uid) {
		// True when the table has a row matching me in column key and uid in column other;
		// entrusts uses boleUid as its second column, the other tables targetUid.
		return !TestBackend.start().store.find(table, r -> Store.same(r.get(key), me) && Store.same(r.get(other), uid)).isEmpty();
	}

	/** Logged in as viewer, the homepage of the person, once loaded. */
	static WAL_Personal_Homepage open(String viewer, String person) {
		Backend b = TestBackend.start();
		Object me = id(viewer), uid = id(person);
		// Removing earlier rows means each action label starts in its off state.
		for (String t : new String[] {"follows", "supports", "exchanges"}) {
			b.store.delete(t, r -> Store.same(r.get("uid"), me) && Store.same(r.get("targetUid"), uid));
		}
		b.store.delete("entrusts", r -> Store.same(r.get("uid"), me) && Store.same(r.get("boleUid"), uid));
		OldHost.loggedIn(viewer);
		// The screen reads the id from "homepage_id" as a string.
		AppCache.getInstance().put("homepage_id", String.valueOf(uid));
		ActivityNavigator.getInstance().start(WAL_Personal_Homepage.class);
		WAL_Personal_Homepage s = OldHost.until(WAL_Personal_Homepage.class);
		// && binds tighter than ||, so the wait ends when firstLoad is false, or when the failure
		// text is visible and not empty.
		Wait.until(() -> !s.firstLoad || s.loadFailText.getVisibility() == View.VISIBLE && s.loadFailText.getText().length() > 0, 10000);
		return s;
	}

	static String text(WAL_Personal_Homepage s, int id) {
		return ((TextView) s.findViewById(id)).getText().toString();
	}

	static void tapUntil(WAL_Personal_Homepage s, int button, TextView label, String shown) {
		s.findViewById(button).performClick();
		// The label changes only after the click's backend answer, so waiting on the label also
		// waits for that answer.
		Wait.until(() -> shown.equals(label.getText().toString()), 10000);
	}

	/** The dialog on top, its button tapped. */
	static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		// getLatestDialog can return a dialog that is already closed, so the assertion checks that
		// it is still showing.
		assertTrue(d.isShowing());
		d.findViewById(R.id.cdlg_confirm_btn).performClick();
	}

	@Test
	public void seekerFollowsSupportsEntrustsAndWritesToRecruiter() {
		Object me = id("seeker@pelratix.example"), hr = id("hr@pelratix.example");
		WAL_Personal_Homepage s = open("seeker@pelratix.example", "hr@pelratix.example");
		assertEquals("李经理", text(s, R.id.txv_personal_homepage_name));
		assertEquals("人事经理", text(s, R.id.txv_personal_homepage_position));
		// The first position card's first child holds the position title.
		PositionItemView position = (PositionItemView) ((ViewGroup) s.findViewById(R.id.layout_bole_psitions)).getChildAt(0);
		assertEquals("Java开发工程师", ((TextView) position.getChildAt(0)).getText().toString());

		// Each tap must turn its label to the "on" text, and a matching row must be stored.
		tapUntil(s, R.id.layout_personal_homepage_attend, s.attendText, "取消关注");
		assertTrue(stored("follows", "uid", me, "targetUid", hr));
		tapUntil(s, R.id.layout_personal_homepage_supporst, s.supportText, "取消支持");
		assertTrue(stored("supports", "uid", me, "targetUid", hr));
		tapUntil(s, R.id.layout_personal_homepage_entrust, s.entrustText, "已委托");
		assertTrue(stored("entrusts", "uid", me, "boleUid", hr));

		s.findViewById(R.id.layout_letter).performClick();
		WAL_PrivateConservationActivity chat = OldHost.until(WAL_PrivateConservationActivity.class);
		EditText msg = chat.findViewById(R.id.wal_conversation_msg_edit);
		msg.setText("您好，想了解一下Java岗位。");
		chat.findViewById(R.id.wal_conversation_send_btn).performClick();
		Wait.until(() -> TestBackend.start().store.first("walMessages", "content", "您好，想了解一下Java岗位。") != null, 10000);
		Map<String, Object> sent = TestBackend.start().store.first("walMessages", "content", "您好，想了解一下Java岗位。");
		// The message goes to the recruiter's id.
		assertTrue(Store.same(hr, sent.get("to")));
	}

	@Test
	public void recruiterAsksForSeekersContact() {
		WAL_Personal_Homepage s = open("hr@pelratix.example", "seeker@pelratix.example");
		// Before an exchange, the content layout is hidden and only the get-contact button is
		// shown.
		assertEquals(View.GONE, s.contentLayout.getVisibility());
		assertEquals(View.VISIBLE, s.getContactButton.getVisibility());
		s.getContactButton.performClick();
		confirm();
		// After the dialog is confirmed, the phone number becomes visible and the email is filled
		// in.
		Wait.until(() -> "13800000001".equals(s.phoneText.getText().toString()) && s.phoneText.getVisibility() == View.VISIBLE, 10000);
		assertTrue(stored("exchanges", "uid", id("hr@pelratix.example"), "targetUid", id("seeker@pelratix.example")));
		assertEquals("seeker@pelratix.example", s.emailText.getText().toString());
	}

	/** Follow and support turn off again; an incomplete resume can't be entrusted (offered to complete); no page, retry. */
	@Test
	public void togglesRefusalsAndMissingPerson() {
		Object me = id("hr@pelratix.example"), hunter = id("hunter@pelratix.example");
		WAL_Personal_Homepage s = open("hr@pelratix.example", "hunter@pelratix.example");
		tapUntil(s, R.id.layout_personal_homepage_attend, s.attendText, "取消关注");
		// The second tap turns follow off again and removes the row.
		tapUntil(s, R.id.layout_personal_homepage_attend, s.attendText, "关注");
		assertFalse(stored("follows", "uid", me, "targetUid", hunter));
		tapUntil(s, R.id.layout_personal_homepage_supporst, s.supportText, "取消支持");
		tapUntil(s, R.id.layout_personal_homepage_supporst, s.supportText, "支持");
		assertFalse(stored("supports", "uid", me, "targetUid", hunter));

		s.findViewById(R.id.layout_personal_homepage_entrust).performClick();
		// The entrust tap raises a dialog, checked by its confirm button; the label stays 委托档案 and
		// no entrusts row is written.
		Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.cdlg_confirm_btn) != null, 10000);
		assertEquals("立即完善", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cdlg_confirm_btn)).getText().toString());
		assertEquals("委托档案", s.entrustText.getText().toString());
		assertFalse(stored("entrusts", "uid", me, "boleUid", hunter));
		// Confirming the dialog opens the resume editor; the host is then closed before the second
		// part starts.
		confirm();
		OldHost.until(WAL_MyResumeEdit.class);
		OldHost.close();

		OldHost.loggedIn("hr@pelratix.example");
		// No account has the id 99999, so the page shows the retry text and hides its scroll view.
		AppCache.getInstance().put("homepage_id", "99999");
		ActivityNavigator.getInstance().start(WAL_Personal_Homepage.class);
		WAL_Personal_Homepage missing = OldHost.until(WAL_Personal_Homepage.class);
		Wait.until(() -> "加载失败，点击重试".equals(missing.loadFailText.getText().toString()), 10000);
		assertEquals(View.GONE, missing.refreshScrollView.getVisibility());
	}

	/** On one's own page there is nothing to follow, support, entrust or write to; a pull-down reloads it. */
	@Test
	public void ownPageHasNoActionsAndRefreshes() {
		Object hr = id("hr@pelratix.example");
		// Deletes every support for hr, so 影响力 starts at 0.
		TestBackend.start().store.delete("supports", r -> Store.same(r.get("targetUid"), hr));
		WAL_Personal_Homepage s = open("hr@pelratix.example", "hr@pelratix.example");
		assertEquals("李经理", text(s, R.id.txv_personal_homepage_name));
		// On the owner's own page, the follow and letter layouts are not shown, while the name is.
		assertFalse(s.findViewById(R.id.layout_personal_homepage_attend).isShown());
		assertFalse(s.findViewById(R.id.layout_letter).isShown());
		assertTrue(s.findViewById(R.id.txv_personal_homepage_name).isShown());
		assertEquals("影响力\n0", text(s, R.id.txv_personal_homepage_radar3));
		// One support from the seeker raises 影响力 from 0 to 20 once the page reloads.
		TestBackend.start().store.insert("supports", Backend.map("uid", id("seeker@pelratix.example"), "targetUid", hr));
		// setRefreshing starts the reload; the wait also requires refreshing to finish.
		s.refreshScrollView.setRefreshing();
		Wait.until(() -> "影响力\n20".equals(text(s, R.id.txv_personal_homepage_radar3)) && !s.refreshScrollView.isRefreshing(), 10000);
	}
}
