/*
 * Walks from the home list to a position's detail screen and shares it, checking what reaches the
 * QQ, WeChat and Weibo SDK classes. Those classes record sent items in static lists and read
 * static flags, such as installed or the sign-in outcome. So each test counts entries before
 * acting, and tearDown puts the flags back. The Weibo tests cover two paths. With the Weibo app
 * installed, the dialog sends text cut to 140 characters. Without it, the compose screen saves an
 * access token in PrefKey and reuses it.
 */
package com.android.library.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ShareDialog;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.model.bean.ShareInfoBean;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.position.activity.PositionDetailActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sharing a position from its detail screen, reached from the home list, through the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	@After
	public void tearDown() {
		// The flags are restored after each test, so a flag one test changed does not reach the
		// next: no Weibo app, WeChat installed, outcome 0.
		WeiboShareSDK.clientInstalled = false;
		WXAPIFactory.installed = true;
		SsoHandler.outcome = 0;
	}

	private static void settle() {
		AppHost.settle();
		// Idling the main looper for 100 ms also runs tasks posted with a short delay, such as a
		// dialog closing.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	/** The share link of the opened position. */
	private String link;

	/** From the start: the first position of the home list, with its detail loaded. */
	private PositionDetailActivity detail() {
		AppHost.start(null);
		MainActivity main = AppHost.waitFor(MainActivity.class);
		ListView list = main.findViewById(R.id.list_view);
		Wait.until(() -> list.isShown() && list.getAdapter().getCount() > 1, 10000);
		// The expected share link is built from the first row's position id before the row is
		// tapped.
		link = "http://m.jobsite.example/zhiwei/view/" + ((PositionBean) list.getAdapter().getItem(0)).getPositionId() + "/";
		list.performItemClick(list.getChildAt(0), 0, 0);
		PositionDetailActivity a = AppHost.waitFor(PositionDetailActivity.class);
		// The master text fills once the position detail has loaded, so the shares below carry its
		// title.
		Wait.until(() -> text(a, R.id.master).length() > 0, 5000);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the share dialog from the title bar and taps one channel. */
	private static Dialog share(Activity a, int channel) {
		a.findViewById(R.id.title_right_icon).performClick();
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog must be open before a channel is tapped. Returning it lets the caller check
		// whether that channel closed it.
		assertTrue(dialog.isShowing());
		dialog.findViewById(channel).performClick();
		settle();
		return dialog;
	}

	private static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown since the last ShadowToast.reset. The text is
		// read from the app's own toast layout.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString();
	}

	@Test
	public void shareToQqQzoneWeChatAndMomentsWhileSmsAndCancelOnlyClose() {
		PositionDetailActivity a = detail();
		String title = "【" + text(a, R.id.master);
		// The SDK lists keep entries from earlier tests, so the sizes taken here index this test's
		// own entries.
		int qzone = Tencent.sharedToQzone.size(), wx = WXAPIFactory.sent.size(), qq = Tencent.sharedToQQ.size();
		// The QQ share closes the dialog. Its bundle carries the position title, a summary and the
		// link.
		assertFalse(share(a, R.id.qq_layout).isShowing());
		Bundle friend = Tencent.sharedToQQ.get(qq);
		assertTrue(friend.getString("title").startsWith(title));
		assertTrue(friend.getString("summary").contains("正在招贤"));
		assertEquals(link, friend.getString("targetUrl"));
		assertFalse(share(a, R.id.qzone_layout).isShowing());
		Bundle b = Tencent.sharedToQzone.get(qzone);
		assertTrue(b.getString("title").startsWith(title));
		assertEquals(link, b.getString("targetUrl"));
		// Qzone takes a list of image urls, and its first must equal the single QQ image url.
		assertEquals(friend.getString("imageUrl"), b.getStringArrayList("imageUrl").get(0));
		share(a, R.id.wechat_layout);
		share(a, R.id.circle_layout);
		// Each WeChat tap sends one request: the first to a chat (WXSceneSession), the second to
		// moments (WXSceneTimeline).
		assertEquals(wx + 2, WXAPIFactory.sent.size());
		SendMessageToWX.Req session = (SendMessageToWX.Req) WXAPIFactory.sent.get(wx), moments = (SendMessageToWX.Req) WXAPIFactory.sent.get(wx + 1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		assertTrue(moments.message.title.startsWith(title));
		assertEquals(b.getString("targetUrl"), moments.message.mediaObject.webpageUrl);
		assertTrue(moments.message.thumbData.length > 0);
		// SMS and cancel close the dialog too, but the totals below show they add nothing to any
		// SDK list.
		assertFalse(share(a, R.id.sms_layout).isShowing());
		assertFalse(share(a, R.id.cancel_layout).isShowing());
		assertEquals(wx + 2, WXAPIFactory.sent.size());
		assertEquals(qzone + 1, Tencent.sharedToQzone.size());
		assertEquals(qq + 1, Tencent.sharedToQQ.size());
	}

	@Test
	public void withoutWeChatTheShareSaysSo() {
		PositionDetailActivity a = detail();
		// The flag is set after detail(), so only the share sees WeChat missing.
		WXAPIFactory.installed = false;
		int wx = WXAPIFactory.sent.size();
		share(a, R.id.circle_layout);
		assertEquals("未安装该应用", toast());
		assertEquals(wx, WXAPIFactory.sent.size());
	}

	@Test
	public void weiboTextIsCutToFitWithTheLinkAndTheTag() {
		PositionDetailActivity a = detail();
		// With the client installed, the Weibo item sends through WeiboShareSDK instead of opening
		// the compose screen.
		WeiboShareSDK.clientInstalled = true;
		ShareInfoBean info = new ShareInfoBean();
		info.setTitle("【职位】");
		// 200 characters cannot fit. The 4-character title, 3 dots, the 9-character suffix and the
		// 39-character link take 55, leaving 140 - 55 = 85 message characters, for exactly 140.
		info.setMessage(new String(new char[200]).replace('\0', '字'));
		info.setUrl("http://m.jobsite.example/zhiwei/view/2/");
		ShareDialog dialog = new ShareDialog(a);
		dialog.setShareInfo(info);
		dialog.show2();
		dialog.findViewById(R.id.weibo_layout).performClick();
		settle();
		String sent = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(WeiboShareSDK.sent.size() - 1)).multiMessage.textObject.text;
		assertEquals(140, sent.length());
		assertTrue(sent.startsWith("【职位】字字"));
		assertTrue(sent.endsWith("字...（分享自@示例站）http://m.jobsite.example/zhiwei/view/2/"));
		// a short text keeps all of it
		info.setMessage("短");
		dialog.show2();
		dialog.findViewById(R.id.weibo_layout).performClick();
		settle();
		WeiboMultiMessage m = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(WeiboShareSDK.sent.size() - 1)).multiMessage;
		assertEquals("【职位】短（分享自@示例站）http://m.jobsite.example/zhiwei/view/2/", m.textObject.text);
		// a link that leaves no room drops the text and keeps the link whole
		String url = "http://m.jobsite.example/zhiwei/view/2/?from=" + new String(new char[90]).replace('\0', 'a');
		info.setUrl(url);
		dialog.show2();
		dialog.findViewById(R.id.weibo_layout).performClick();
		settle();
		m = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(WeiboShareSDK.sent.size() - 1)).multiMessage;
		assertEquals("...（分享自@示例站）" + url, m.textObject.text);
	}

	/** The compose screen, opened from the detail screen's Weibo item without a Weibo app. */
	private static SinaPublishActivity compose(Activity a) {
		share(a, R.id.weibo_layout);
		return AppHost.waitFor(SinaPublishActivity.class);
	}

	private static void publish(SinaPublishActivity compose, String text) throws InterruptedException {
		Thread.sleep(1000); // the button ignores a tap within 1 s (real time) of the last one
		((EditText) compose.findViewById(R.id.weibo_text)).setText(text);
		compose.findViewById(R.id.weibo_publish_btn).performClick();
		settle();
		// Publishing closes the compose screen and returns to the detail screen.
		AppHost.waitFor(PositionDetailActivity.class);
	}

	@Test
	public void withoutTheWeiboAppTheComposeScreenPostsWithANewTokenThenTheSavedOne() throws Exception {
		PositionDetailActivity a = detail();
		// The saved token starts empty, and after the first post a non-empty one is expected, so
		// this post is the one that obtains it.
		PrefKey.putString(PrefKey.KEY_ACCESS_TOKEN, "");
		SinaPublishActivity compose = compose(a);
		EditText edit = compose.findViewById(R.id.weibo_text);
		assertTrue(edit.getText().toString().startsWith("【" + text(a, R.id.master)));
		assertTrue(edit.getText().toString().endsWith("（分享自@示例站）"));
		// the counter counts the link that the post appends; typing stops at 140 with it
		assertEquals((edit.length() + link.length()) + "/140", text(compose, R.id.weibo_word_count));
		edit.setText(new String(new char[200]).replace('\0', '字'));
		// The field itself is capped at 140 minus the link's length, so the count with the link is
		// exactly 140.
		assertEquals(140 - link.length(), edit.length());
		TextView count = compose.findViewById(R.id.weibo_word_count);
		assertEquals("140/140", count.getText().toString());
		assertEquals(0xffe85145, count.getCurrentTextColor());
		publish(compose, "好职位");
		Wait.until(() -> "分享成功".equals(toast()), 5000);
		// The post is the typed text with the link appended, not the prefilled text.
		assertEquals("好职位" + link, AsyncWeiboRunner.posted.get(AsyncWeiboRunner.posted.size() - 1));
		String token = PrefKey.getString(PrefKey.KEY_ACCESS_TOKEN);
		assertFalse(token.isEmpty());
		// the next post uses the saved token: a refused sign-in does not matter
		SsoHandler.outcome = 2;
		// The reset makes the wait below see this post's toast, not the first one's.
		ShadowToast.reset();
		publish(compose(a), "再分享一次");
		Wait.until(() -> "分享成功".equals(toast()), 5000);
		assertEquals(token, PrefKey.getString(PrefKey.KEY_ACCESS_TOKEN));
	}

	@Test
	public void aCancelledWeiboSignInPostsNothing() throws Exception {
		PositionDetailActivity a = detail();
		PrefKey.putString(PrefKey.KEY_ACCESS_TOKEN, "");
		// With outcome 1, the sign-in ends cancelled: no toast, no new post, and the token stays
		// as it was before composing.
		SsoHandler.outcome = 1;
		ShadowToast.reset();
		int posted = AsyncWeiboRunner.posted.size();
		publish(compose(a), "好职位");
		settle();
		assertEquals(null, toast());
		assertEquals(posted, AsyncWeiboRunner.posted.size());
		assertEquals("", PrefKey.getString(PrefKey.KEY_ACCESS_TOKEN));
	}
}
