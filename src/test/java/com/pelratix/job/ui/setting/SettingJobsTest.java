/*
 * Drives each settings flow end to end. A test logs a fresh account in, opens the settings screen
 * from the main screen's Me tab, works the controls, and then checks two things: the toasts or
 * texts shown, and the records in the backend store. openSettings builds that logged-in starting
 * point for every test. serverHas polls a store value because the screens send their changes
 * asynchronously. text reads a TextView's content. Most tests use their own phone number, so one
 * test's account changes do not reach another; the update test puts the shared version row back
 * when it is done.
 */
package com.pelratix.job.ui.setting;

import static com.pelratix.job.ui.login.LoginJobsTest.account;
import static com.pelratix.job.ui.login.LoginJobsTest.click;
import static com.pelratix.job.ui.login.LoginJobsTest.lastToast;
import static com.pelratix.job.ui.login.LoginJobsTest.toast;
import static com.pelratix.job.ui.login.LoginJobsTest.type;
import static com.pelratix.job.ui.login.LoginJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.ShareManager;
import com.android.library.util.PrefKey;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.setting.activity.AboutActivity;
import com.pelratix.job.ui.setting.activity.ModifyAccountActivity;
import com.pelratix.job.ui.setting.activity.ModifyPwdActivity;
import com.pelratix.job.ui.setting.activity.OpinionFeedbackActivity;
import com.pelratix.job.ui.setting.activity.PrivacySettingActivity;
import com.pelratix.job.ui.setting.activity.SettingActivity;
import com.pelratix.job.ui.setting.activity.ThirdManageActivity;
import com.pelratix.job.wxapi.WXEntryActivity;
import com.umeng.message.PushAgent;

import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import server.Backend;
import server.Store;

/** The settings jobs, each from the launcher through the Me tab's settings row against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /** Starts logged in as a user with this phone (password 123456) and opens Settings from the Me tab. */
    static SettingActivity openSettings(String phone) {
        // the SDK helpers of an earlier test's screens are dropped, as closing those screens does
        ShareManager.getInstance().reset();
        // Later tests type this password as the current one (password change, phone change, email
        // change), so those tests must change along with it.
        account(phone, "123456");
        AppHost.start(phone);
        // The user id and name go into preferences after the host has started.
        // logoutThenLoginFromSettings later reads USER_ID back and expects it to be empty after
        // logout.
        PrefKey.putString(PrefKey.USER_ID, Store.text(user(phone).get("id")));
        PrefKey.putString(PrefKey.USER_NAME, phone);
        MainActivity main = AppHost.waitFor(MainActivity.class);
        main.findViewById(R.id.main_tab_my).performClick();
        // The settings row is usable only once the Me tab is laid out. The wait, up to 10 s, needs
        // the row to be shown, not just present, and settle then lets pending work finish before
        // the click.
        Wait.until(() -> main.findViewById(R.id.my_setting) != null && main.findViewById(R.id.my_setting).isShown(), 10000);
        AppHost.settle();
        main.findViewById(R.id.my_setting).performClick();
        return AppHost.waitFor(SettingActivity.class);
    }

    /** Waits until the server's value holds what is expected. */
    static void serverHas(Object expected, Supplier<Object> value) {
        // Each poll holds the store's monitor, so a value is never read while the backend is
        // changing it. Store.same decides the match, not equals, so an expected int such as 1 or 2
        // is compared the way the store compares it.
        Backend b = TestBackend.start();
        Wait.until(() -> {
            synchronized (b.store) {
                return Store.same(expected, value.get());
            }
        }, 10000);
    }

    /**
     * Casts without a check, so the id must name a TextView; a Button qualifies, since it extends
     * TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutThenLoginFromSettings() {
        SettingActivity settings = openSettings("13710000031");
        String uid = PrefKey.getString(PrefKey.USER_ID, "");
        // The push alias is registered under the user id, so the wait below can check that logout
        // stops the alias mapping to this uid.
        PushAgent push = PushAgent.getInstance(settings);
        push.addAlias(uid, "pushalias.example");
        // While logged in, the bottom button reads as log out. Without a session the same id reads
        // as log in and opens the login screen instead.
        assertEquals("退出登录", text(settings, R.id.btn_logout));
        click(settings, R.id.btn_logout);
        AppHost.waitFor(MainActivity.class);
        assertFalse(MyApplication.hasSession());
        assertEquals("", PrefKey.getString(PrefKey.USER_ID, ""));
        Wait.until(() -> !uid.equals(push.aliases.get("pushalias.example")), 10000);
        // Settings without a session (the Me tab itself sends such a user to login)
        MenuControl.getInstance().pushScreen(SettingActivity.class);
        settings = AppHost.waitFor(SettingActivity.class);
        assertEquals("登  录", text(settings, R.id.btn_logout));
        click(settings, R.id.btn_logout);
        AppHost.waitFor(LoginActivity.class);
    }

    @Test
    public void changePasswordWithTheCurrentOne() {
        String phone = "13710000032";
        click(openSettings(phone), R.id.item_modify_password);
        ModifyPwdActivity screen = AppHost.waitFor(ModifyPwdActivity.class);
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).contains("修改密码"));
        // A wrong current password must be refused by a toast first. Only the current field is
        // retyped afterwards; the new and confirm fields still hold newpass1.
        type(screen, R.id.pwd_current_input, "654321");
        type(screen, R.id.set_new_input, "newpass1");
        type(screen, R.id.set_confirm_input, "newpass1");
        click(screen, R.id.set_btn);
        toast("当前密码错误");
        type(screen, R.id.pwd_current_input, "123456");
        click(screen, R.id.set_btn);
        toast("修改密码成功");
        // start() reaches the same backend the app talks to, and the password check runs under the
        // store's lock.
        Backend b = TestBackend.start();
        synchronized (b.store) {
            assertTrue(b.checkPassword(user(phone), "newpass1"));
        }
    }

    @Test
    public void changeTheBoundPhoneWithACodeAndThePassword() {
        String phone = "13710000033";
        String newPhone = "13710000133";
        click(openSettings(phone), R.id.item_modify_account);
        Map<String, Object> me = user(phone);
        ModifyAccountActivity screen = AppHost.waitFor(ModifyAccountActivity.class);
        // The password tab is chosen first. A seven-digit number is refused on the device with the
        // format toast, before any code is requested.
        click(screen, R.id.tab_password);
        type(screen, R.id.phone, "1390000");
        click(screen, R.id.getCode);
        assertEquals("手机号格式不对", lastToast());
        type(screen, R.id.phone, newPhone);
        click(screen, R.id.getCode);
        // The code button becomes disabled once the request has gone out. Only after that does the
        // backend hold the code last issued for the new number, so it can be read and typed.
        Wait.until(() -> !screen.findViewById(R.id.getCode).isEnabled(), 10000);
        type(screen, R.id.code, TestBackend.lastCode(newPhone));
        type(screen, R.id.password, "123456");
        click(screen, R.id.submit);
        toast("修改成功");
        // me was fetched before the change. Polling it relies on the account map showing later
        // writes to that account.
        serverHas(newPhone, () -> me.get("mobile"));
    }

    @Test
    public void changeTheLoginEmailWithThePassword() {
        String phone = "13710000034";
        click(openSettings(phone), R.id.item_modify_account);
        Map<String, Object> me = user(phone);
        ModifyAccountActivity screen = AppHost.waitFor(ModifyAccountActivity.class);
        // The email form is on the default tab, which is checked as selected. An address with no
        // dotted domain part is refused with the email format toast.
        assertTrue(screen.findViewById(R.id.tab_phone).isSelected());
        type(screen, R.id.et_email, "me@pelratix");
        click(screen, R.id.btn_modify_account);
        assertEquals("邮箱格式不正确", lastToast());
        type(screen, R.id.et_email, "me34@pelratix.example");
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.btn_modify_account);
        toast("修改成功");
        serverHas("me34@pelratix.example", () -> me.get("email"));
    }

    @Test
    public void anonymousModeAndClosedResumeAreKeptByTheServer() {
        String phone = "13710000035";
        click(openSettings(phone), R.id.item_privacy_setting);
        Map<String, Object> me = user(phone);
        PrivacySettingActivity screen = AppHost.waitFor(PrivacySettingActivity.class);
        // Both toggles share the id btn_toggle_plus, so each one is found inside its own row
        // container.
        CheckBox anonymous = screen.findViewById(R.id.anonymous_icon_text).findViewById(R.id.btn_toggle_plus);
        CheckBox close = screen.findViewById(R.id.resume_close).findViewById(R.id.btn_toggle_plus);
        anonymous.performClick();
        // Each toggle click reaches the server on its own, with no save step, and is stored as the
        // string "1".
        serverHas("1", () -> me.get("is_anonymous"));
        close.performClick();
        serverHas("1", () -> me.get("is_close"));
        // Leaving and reopening the screen checks that the toggles are loaded back from the
        // server. The wait passes only when both are checked again.
        MenuControl.getInstance().back();
        AppHost.waitFor(SettingActivity.class);
        MenuControl.getInstance().pushScreen(PrivacySettingActivity.class);
        PrivacySettingActivity again = AppHost.waitFor(PrivacySettingActivity.class);
        Wait.until(() -> ((CheckBox) again.findViewById(R.id.anonymous_icon_text).findViewById(R.id.btn_toggle_plus)).isChecked()
                && ((CheckBox) again.findViewById(R.id.resume_close).findViewById(R.id.btn_toggle_plus)).isChecked(), 10000);
    }

    @Test
    public void hideTheResumeFromNamedCompaniesAndRemoveOne() {
        String phone = "13710000036";
        click(openSettings(phone), R.id.item_privacy_setting);
        Map<String, Object> me = user(phone);
        PrivacySettingActivity screen = AppHost.waitFor(PrivacySettingActivity.class);
        LinearLayout tags = screen.findViewById(R.id.tag_container);
        click(screen, R.id.btn_add_blind_company);
        assertEquals("内容不能为空", lastToast());
        // The input mixes an ASCII comma and a full-width comma. Getting three tags shows that
        // both act as separators.
        type(screen, R.id.et_blind_company_input, "甲公司,乙公司，丙公司");
        click(screen, R.id.btn_add_blind_company);
        Wait.until(() -> tags.getChildCount() == 3, 10000);
        // The store keeps each name followed by a comma, so each check includes the trailing
        // comma.
        String stored = (String) me.get("block_domain");
        assertTrue(stored.contains("甲公司,") && stored.contains("乙公司,") && stored.contains("丙公司,"));
        // Each tag view is tagged with its company name. Its action button removes only that
        // entry, leaving two tags in the view and none of that name in the stored list.
        tags.findViewWithTag("乙公司").findViewById(R.id.actionButton).performClick();
        Wait.until(() -> tags.getChildCount() == 2 && tags.findViewWithTag("乙公司") == null, 10000);
        assertFalse(((String) me.get("block_domain")).contains("乙公司"));
    }

    @Test
    public void bindAndUnbindQqAndWeiboAndBindWeChat() {
        String phone = "13710000037";
        click(openSettings(phone), R.id.item_third_account);
        Object uid = user(phone).get("id");
        ThirdManageActivity screen = AppHost.waitFor(ThirdManageActivity.class);
        // Waiting for the unbound label first makes sure the initial status load has answered
        // before the first click.
        Wait.until(() -> "绑定QQ".equals(text(screen, R.id.tv_qq_status)), 10000);
        click(screen, R.id.btn_qq_bind);
        Wait.until(() -> "已绑定QQ".equals(text(screen, R.id.tv_qq_status)), 10000);
        assertEquals("解绑", text(screen, R.id.btn_qq_bind));
        Backend b = TestBackend.start();
        // Exactly one type 1 binding row must exist for this uid after the QQ bind.
        serverHas(1, () -> b.store.find("bindings", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("type"), 1)).size());
        click(screen, R.id.btn_qq_bind);
        Wait.until(() -> "绑定QQ".equals(text(screen, R.id.tv_qq_status)), 10000);
        click(screen, R.id.btn_weibo_bind);
        Wait.until(() -> "已绑定新浪微博".equals(text(screen, R.id.tv_weibo_status)), 10000);
        // The Weibo check reads the uid's first binding row. It can expect type 2 only because the
        // QQ row was removed just before.
        serverHas(2, () -> b.store.first("bindings", "uid", uid).get("type"));
        click(screen, R.id.btn_weibo_bind);
        Wait.until(() -> "绑定新浪微博".equals(text(screen, R.id.tv_weibo_status)), 10000);
        // After both unbinds, the uid has no binding rows at all.
        serverHas(0, () -> b.store.find("bindings", r -> Store.same(r.get("uid"), uid)).size());
        // WeChat answers by starting the app's WXEntryActivity over the host, as the system would
        click(screen, R.id.btn_wechat_bind);
        AppViewManager host = AppViewManager.getInstance();
        // The host is paused while the entry activity runs and resumed once it finishes, like a
        // switch away to another app and back. The status is checked only after that resume.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(host);
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Wait.until(wx::isFinishing, 10000);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(host);
        Wait.until(() -> "已绑定微信".equals(text(screen, R.id.tv_wechat_status)), 10000);
        // The bound open_id must equal the value the WeChat flow saved under OPEN_ID in
        // preferences.
        serverHas(PrefKey.getString(PrefKey.OPEN_ID, ""), () -> b.store.first("bindings", "uid", uid).get("open_id"));
    }

    @Test
    public void sendFeedbackWithAContact() {
        click(openSettings("13710000038"), R.id.item_feedback);
        OpinionFeedbackActivity screen = AppHost.waitFor(OpinionFeedbackActivity.class);
        // Content made only of spaces counts as empty.
        type(screen, R.id.feedback_input, "   ");
        click(screen, R.id.submit_button);
        assertEquals("反馈内容不能为空", lastToast());
        type(screen, R.id.feedback_input, "希望职位列表能按距离排序");
        type(screen, R.id.contact_input, "qq 10001");
        click(screen, R.id.submit_button);
        toast("提交成功，谢谢您的反馈");
        // A successful submit clears the feedback field.
        assertEquals("", text(screen, R.id.feedback_input));
        Backend b = TestBackend.start();
        // The feedback row is looked up by its content, and its contact must be the one typed.
        serverHas("qq 10001", () -> b.store.first("feedback", "content", "希望职位列表能按距离排序").get("contact"));
    }

    @Test
    public void checkForAnUpdate() {
        click(openSettings("13710000039"), R.id.item_about);
        AboutActivity about = AppHost.waitFor(AboutActivity.class);
        assertEquals("版本：V1.0", text(about, R.id.version_text));
        click(about, R.id.check_update_item);
        // The update check answers asynchronously. So the wait needs both a dialog and its title
        // view, because an earlier or unrelated dialog has no such view.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本\n新增职位订阅，优化简历编辑", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        // Confirm starts a chooser, and the download link is on the intent wrapped in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://download.pelratix.example/pelratix-1.1.apk", view.getDataString());
        Backend b = TestBackend.start();
        Map<String, Object> latest;
        synchronized (b.store) {
            // To reach the up-to-date case, every version row is deleted under the lock. Row 0 is
            // kept, and the finally block puts only that row back, so later tests still find an
            // update even if this check fails.
            latest = b.store.all("versions").get(0);
            b.store.delete("versions", r -> true);
        }
        try {
            click(about, R.id.check_update_item);
            toast("您已经是最新版本！");
        } finally {
            synchronized (b.store) {
                b.store.insert("versions", latest);
            }
        }
    }

    @Test
    public void aboutPageTermsFollowUsAndCallSales() {
        click(openSettings("13710000039"), R.id.item_about);
        AboutActivity about = AppHost.waitFor(AboutActivity.class);
        // The WeChat row copies the account name to the clipboard and shows a toast naming the
        // official account.
        click(about, R.id.wechat_text);
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sample_account", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(lastToast().contains("微信公众号"));
        // Despite its id, email_text opens a Weibo page through a chooser.
        click(about, R.id.email_text);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://weibo.com/examplejobs", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        // package_item starts a dial intent with the sales number; it only opens the dialer and
        // does not call.
        click(about, R.id.package_item);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // The terms row opens the common web view loading a bundled asset page.
        click(about, R.id.terms_item);
        CommonWebViewActivity web = AppHost.waitFor(CommonWebViewActivity.class);
        assertEquals("file:///android_asset/html/Service.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.common_web_view)).getLastLoadedUrl());
    }

    @Test
    public void rateTheAppOpensTheStoreOrSaysThereIsNone() {
        SettingActivity settings = openSettings("13710000039");
        // With checkActivities(true), Robolectric throws when no activity resolves the market
        // intent, and the app answers with its no-market toast. Turning it off lets the start
        // succeed and be recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(settings, R.id.item_praise);
        assertEquals("未找到App市场", lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AppHost.settle();
        click(settings, R.id.item_praise);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.pelratix.job", market.getDataString());
    }
}
