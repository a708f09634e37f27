/*
 * Tests the older program's message polling: logging in through OldHost starts MsgService, and
 * MsgWorker turns the server's letter list into a notification. The first test posts a real letter
 * through the server's HTTP endpoint and then runs the recorded service start. The second feeds
 * JSON arrays straight to onLetters and compares the notifications that result. Each test creates
 * its account in the shared backend store. tearDown closes the host so its polls do not run into
 * the next test.
 */
package com.pelratix.job.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.core.util.UserSession;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

/** Background messages of the older program: the home screen starts MsgService, whose worker polls the letters. */
@RunWith(RobolectricTestRunner.class)
public class MsgServiceTest {
	private final Backend backend = TestBackend.start();
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		OldHost.close();
	}

	/**
	 * Reads notification id 0 from the shadow manager; it stays null until one has been posted
	 * under that id.
	 */
	private Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/** A new account of the older program, logged in from its start; returns its user id. */
	private String login(String email) {
		// The insert and setPassword are done under the store's lock, as the other helpers do when
		// they touch the store from the test thread.
		synchronized (backend.store) {
			backend.setPassword(backend.store.insert("users", Backend.map("user", email, "email", email)), "123456");
		}
		OldHost.loggedIn(email);
		// The login screen fills in the session, so the user id is read after loggedIn returns.
		return UserSession.current.getUserId();
	}

	/** Another user writes a letter through the server's own request. */
	private void letterFrom(String account, String to, String content) throws Exception {
		// The content is URL-encoded because it is non-ASCII text sent as a query parameter. The
		// sender's session comes from sessionFor, so the sender needs no login screen.
		HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url() + "/wal/MessageApi/sendPrivateMessage?sessid="
				+ TestBackend.sessionFor(account) + "&to=" + to + "&content=" + URLEncoder.encode(content, "UTF-8")).openConnection();
		c.setRequestMethod("POST");
		assertEquals(200, c.getResponseCode());
		// The body is read and discarded, so the request has completed before the service polls.
		new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void aNewLetterShowsTheNewMessageNotification() throws Exception {
		String uid = login("letters@pelratix.example");
		// The intent recorded at login is reused to start the service by hand, because Robolectric
		// records started services but does not run them.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(MsgService.class.getName(), start.getComponent().getClassName());
		letterFrom("hr@pelratix.example", uid, "明天来面试吧");
		// The letter is already stored, so the first poll after startCommand sees it.
		ServiceController<MsgService> service = Robolectric.buildService(MsgService.class, start).create().startCommand(0, 1);
		Wait.until(() -> notification() != null, 5000);
		assertEquals("云聘", shadowOf(notification()).getContentTitle());
		assertEquals("您有一条新消息", shadowOf(notification()).getContentText());
		service.destroy();
	}

	@Test
	public void onlyAGrowingUnreadCountIsAnnounced() throws Exception {
		login("counts@pelratix.example");
		// The worker is built directly, without the service, so every onLetters call can be
		// followed by an explicit looper idle.
		MsgWorker worker = new MsgWorker(app, UserSession.currentUser);
		JSONArray one = new JSONArray("[{\"content\":\"a\",\"newMessageCount\":\"1\"},{\"content\":\"b\",\"newMessageCount\":\"0\"}]");
		// With only a zero count nothing is posted.
		worker.onLetters(new JSONArray("[{\"content\":\"b\",\"newMessageCount\":\"0\"}]"));
		ShadowLooper.idleMainLooper();
		assertNull(notification());
		worker.onLetters(one);
		ShadowLooper.idleMainLooper();
		Notification first = notification();
		assertEquals("云聘", shadowOf(first).getContentTitle());
		// The same array again leaves the unread count unchanged, so nothing new is posted and the
		// latest notification is still the same object.
		worker.onLetters(one);
		ShadowLooper.idleMainLooper();
		assertEquals(first, notification());
		worker.onLetters(new JSONArray("[{\"content\":\"c\",\"newMessageCount\":\"2\"}]"));
		ShadowLooper.idleMainLooper();
		// A count of 2 exceeds the 1 already announced, so a new notification object replaces the
		// first; identity, not equality, is compared.
		assertFalse(first == notification());
	}
}
