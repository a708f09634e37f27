/*
 * Walks the settings screens end to end against the test backend. newUser makes or reuses an
 * account with a known password before each test logs in. The long test goes through update check,
 * rating, about, privacy toggles, feedback, password change, email change and sign-out on one
 * user. At each step it checks the backend's stored rows as well as the screen. The other two
 * tests drive the feedback form's mail suggestions and the settings page's update, hotline,
 * rating, wifi switch, about page and quit. Screens are reached by clicks and fetched with
 * OldHost.until, and started() reads the intents they launch, oldest first.
 */
package com.pelratix.screen.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.pelratix.job.R;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Toasts;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.fragment.my.appli.WAL_AboutPelratix;
import com.pelratix.screen.dest.fragment.my.appli.WAL_MyPelratixSetting;
import com.pelratix.screen.dest.fragment.my.appli.WAL_Suggestion;
import com.android.library.util.SharedPreferenceTool;
import com.pelratix.screen.login.view.WAL_Login;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Backend;

/** The older program's settings, opened from the host after logging in. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingTest {
    @After
    public void closeHost() {
        OldHost.close();
    }


    /** A new account of its own, as registration would make it. */
    private static Map<String, Object> newUser(String email) {
        Backend b = TestBackend.start();
        // The store's lock is held so the lookup and the insert happen as one step, with no other
        // store user in between. A user left by an earlier test is reused, and its password is
        // always reset to the value the password test later types as the current one.
        synchronized (b.store) {
            Map<String, Object> u = b.findAccount(email);
            if (u == null) {
                u = b.store.insert("users", Backend.map("user", email, "email", email));
            }
            b.setPassword(u, "123456");
            return u;
        }
    }

    @Test
    public void settingsChangePrivacyFeedbackPasswordEmailThenSignOut() {
        Map<String, Object> user = newUser("set.user@pelratix.example");
        OldHost.loggedIn("set.user@pelratix.example");
        // Settings opens from the right-hand image of the mine tab's title bar; the WAL_Setting
        // instance returned next is reused for later taps after child screens close.
        OldHost.mineTab().findViewById(R.id.main_title_layout).findViewById(R.id.common_titlt_bar_right_img).performClick();
        WAL_Setting setting = OldHost.until(WAL_Setting.class);

        setting.findViewById(R.id.lay_setting_check).performClick();
        // String.valueOf turns a null last toast into text, so polling before any toast does not
        // fail; only the new-version prefix is matched.
        Wait.until(() -> String.valueOf(Toasts.last()).startsWith("发现新版本 20"), 5000);
        setting.findViewById(R.id.lay_setting_score).performClick();
        assertEquals("market://details?id=com.pelratix.job", started().getDataString());
        setting.findViewById(R.id.lay_setting_about).performClick();
        // The about screen is closed at once so the settings screen is back on top for the next
        // tap.
        OldHost.until(WAL_AboutPelratix.class).finish();

        setting.findViewById(R.id.lay_setting_secret).performClick();
        WAL_Secret secret = OldHost.until(WAL_Secret.class);
        // Resume visibility starts at its default text, visible to all recruiters.
        assertEquals("对所有伯乐公开", ((TextView) secret.findViewById(R.id.text_secret_resume)).getText().toString());
        secret.findViewById(R.id.lay_secret_contact).performClick();
        // Item 1 is the second choice in the toggle dialog's list; the asserts show it stores
        // contact_visi 2 for the contact row and job_status_visi 1 for the resume row.
        org.robolectric.Shadows.shadowOf(toggleList()).performItemClick(1);
        Wait.until(() -> "完全保密".equals(((TextView) secret.findViewById(R.id.text_secret_contact)).getText().toString()), 5000);
        assertEquals(2L, ((Number) TestBackend.start().store.first("walResumes", "uid", user.get("id")).get("contact_visi")).longValue());
        secret.findViewById(R.id.lay_secret_resume).performClick();
        org.robolectric.Shadows.shadowOf(toggleList()).performItemClick(1);
        Wait.until(() -> "对关注的伯乐公开".equals(((TextView) secret.findViewById(R.id.text_secret_resume)).getText().toString()), 5000);
        // The row is read again after the second change to check that changing resume visibility
        // kept the earlier contact_visi of 2.
        Map<String, Object> kept = TestBackend.start().store.first("walResumes", "uid", user.get("id"));
        assertEquals(1L, ((Number) kept.get("job_status_visi")).longValue());
        assertEquals(2L, ((Number) kept.get("contact_visi")).longValue());
        secret.finish();

        OldHost.until(WAL_Setting.class).findViewById(R.id.lay_setting_suggestion).performClick();
        WAL_Suggest suggest = OldHost.until(WAL_Suggest.class);
        // Submitting with empty content must be refused with the prompt toast; content and QQ are
        // then filled and sent.
        suggest.findViewById(R.id.btn_suggest_confirm).performClick();
        assertEquals("请输入您的意见和建议", Toasts.last());
        ((EditText) suggest.findViewById(R.id.edit_suggest_content)).setText("希望增加夜间模式");
        ((EditText) suggest.findViewById(R.id.edit_suggest_qq)).setText("10001");
        suggest.findViewById(R.id.btn_suggest_confirm).performClick();
        // Getting WAL_Setting back marks that the suggestion screen closed after the send, before
        // the feedback row is checked.
        OldHost.until(WAL_Setting.class);
        Map<String, Object> fb = TestBackend.start().store.first("feedback", "content", "希望增加夜间模式");
        assertEquals("10001", fb.get("qq"));

        setting.findViewById(R.id.lay_setting_account).performClick();
        WAL_ManageAccount account = OldHost.until(WAL_ManageAccount.class);
        account.findViewById(R.id.lay_manage_account_change_password).performClick();
        WAL_ChangePassword pwd = OldHost.until(WAL_ChangePassword.class);
        ((EditText) pwd.findViewById(R.id.edit_change_password_cur)).setText("654321");
        ((EditText) pwd.findViewById(R.id.edit_change_password_new)).setText("abcdef");
        ((EditText) pwd.findViewById(R.id.edit_change_password_confirm)).setText("abcdef");
        // The current password typed first differs from the one newUser set, so the change must be
        // refused; only the current field is retyped, and the new and confirm fields keep their
        // text.
        pwd.findViewById(R.id.btn_change_password_confirm).performClick();
        assertEquals("当前密码不正确", Toasts.last());
        ((EditText) pwd.findViewById(R.id.edit_change_password_cur)).setText("123456");
        pwd.findViewById(R.id.btn_change_password_confirm).performClick();
        OldHost.until(WAL_ManageAccount.class);
        // checkPassword on the same user map proves the backend stored the new password, not just
        // that the screen closed.
        assertTrue(TestBackend.start().checkPassword(user, "abcdef"));

        account.findViewById(R.id.lay_manage_account_change_email).performClick();
        WAL_ChangeEmail email = OldHost.until(WAL_ChangeEmail.class);
        ((EditText) email.findViewById(R.id.edit_change_email_new)).setText("seeker@pelratix.example");
        // An address already used by another account must be refused; the refusal toast is polled
        // for rather than asserted at once.
        email.findViewById(R.id.btn_change_email_confirm).performClick();
        Wait.until(() -> "该邮箱已被使用".equals(Toasts.last()), 5000);
        ((EditText) email.findViewById(R.id.edit_change_email_new)).setText("set.user2@pelratix.example");
        email.findViewById(R.id.btn_change_email_confirm).performClick();
        OldHost.until(WAL_ManageAccount.class);
        // The new email is read from the map newUser returned, which the test expects the backend
        // to update in place.
        assertEquals("set.user2@pelratix.example", user.get("email"));
        account.finish();

        // The session id is taken before signing out so its removal from the sessions table can be
        // checked afterwards.
        String sessid = UserSession.current.getSessid();
        OldHost.until(WAL_Setting.class).findViewById(R.id.btn_setting_sign_out).performClick();
        OldHost.until(WAL_Login.class);
        assertNull(TestBackend.start().store.first("sessions", "sid", sessid));
    }

    private static ListView toggleList() {
        // Polls up to 5 s for an alert dialog, then returns its list view; since the latest dialog
        // is always taken, each row tap must open a fresh one before this is called.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        return (ListView) org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void feedbackFormOfMySettingsChecksMailAndSends() {
        // The returned user is not needed here; only the account and its password must exist.
        newUser("fb.user@pelratix.example");
        OldHost.loggedIn("fb.user@pelratix.example");
        ActivityNavigator.getInstance().start(WAL_Suggestion.class);
        Activity s = OldHost.until(WAL_Suggestion.class);
        ((EditText) s.findViewById(R.id.wal_suggest_suggest)).setText("职位推荐很准");
        ((EditText) s.findViewById(R.id.wal_suggest_mail)).setText("fb.user");
        ListView mails = s.findViewById(R.id.wal_suggestion_list);
        // Typing a bare name fills the suggestion list with completed addresses, and item 0 is the
        // first completion.
        assertEquals("fb.user@qq.com", mails.getAdapter().getItem(0));
        ((EditText) s.findViewById(R.id.wal_suggest_mail)).setText("fb.user@");
        // A partial address ending in @ fails the format check with the bad-format toast.
        s.findViewById(R.id.wal_suggest_confirm).performClick();
        assertEquals("邮箱格式有误", Toasts.last());
        // The list click is then overridden by typing a full address, so the stored email comes
        // from the text field as typed last.
        org.robolectric.Shadows.shadowOf(mails).performItemClick(1);
        ((EditText) s.findViewById(R.id.wal_suggest_mail)).setText("fb.user@163.com");
        s.findViewById(R.id.wal_suggest_confirm).performClick();
        // Sending is asynchronous, so the feedback table is polled for the content before its
        // email is checked.
        Wait.until(() -> TestBackend.start().store.first("feedback", "content", "职位推荐很准") != null, 5000);
        assertEquals("fb.user@163.com", TestBackend.start().store.first("feedback", "content", "职位推荐很准").get("email"));
    }

    @Test
    public void mySettingsCheckUpdateDialRateSwitchAboutAndQuit() {
        newUser("my.set@pelratix.example");
        OldHost.loggedIn("my.set@pelratix.example");
        ActivityNavigator.getInstance().start(WAL_MyPelratixSetting.class);
        WAL_MyPelratixSetting s = OldHost.until(WAL_MyPelratixSetting.class);
        s.findViewById(R.id.wal_my_setting_check_update).performClick();
        Wait.until(() -> "发现新版本 20：修复已知问题".equals(Toasts.last()), 5000);

        s.findViewById(R.id.wal_my_setting_contact_us).performClick();
        // The contact-us tap shows an alert holding the hotline; its positive button is pressed
        // and the main looper idled so the dial intent has been started before it is read.
        android.app.AlertDialog hotline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-555-0100", org.robolectric.Shadows.shadowOf(hotline).getMessage().toString());
        hotline.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The dialled tel: URI carries the hotline with its dashes removed.
        assertEquals("tel:4005550100", started().getDataString());
        s.findViewById(R.id.wal_my_setting_score).performClick();
        assertEquals("market://details?id=com.pelratix.job", started().getDataString());

        // The default passed is true, so an unset key also reads true here; one tap on the switch
        // must store false.
        assertTrue(SharedPreferenceTool.getBoolean(SharedPreferenceTool.SWITCHER_ONLY_WIFI_SHOW_PIC, true));
        s.findViewById(R.id.my_setting_switch).findViewById(R.id.switch_layout).performClick();
        assertEquals(false, SharedPreferenceTool.getBoolean(SharedPreferenceTool.SWITCHER_ONLY_WIFI_SHOW_PIC, true));

        s.findViewById(R.id.wal_my_setting_about_pelratix).performClick();
        WAL_AboutPelratix about = OldHost.until(WAL_AboutPelratix.class);
        // The about page must load from the test backend's base URL plus the about path.
        assertEquals(TestBackend.url() + "/page/about.html",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) about.findViewById(R.id.wal_about_pelratix_webview)).getLastLoadedUrl());
        about.finish();

        String sessid = UserSession.current.getSessid();
        // Quitting must land on WAL_Login, delete the server session and leave the saved email as
        // an empty string.
        OldHost.until(WAL_MyPelratixSetting.class).findViewById(R.id.wal_my_setting_quit_btn).performClick();
        OldHost.until(WAL_Login.class);
        assertNull(TestBackend.start().store.first("sessions", "sid", sessid));
        assertEquals("", SharedPreferenceTool.getString(SharedPreferenceTool.USER_EMAIL));
    }

    /**
     * Each call removes the intent it returns from Robolectric's queue, so successive calls see
     * successive launches, and with none pending it gives null.
     */
    private static android.content.Intent started() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
