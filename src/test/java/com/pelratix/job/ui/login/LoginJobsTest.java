/*
 * Runs the newer app's account flows end to end against the shared backend. Each test starts the
 * launcher with no session, opens the login screen from the Me tab, and works the forms by typing
 * and clicking. The helpers keep one order: open a screen, type, click with settling on both
 * sides, then wait for a toast or a screen, since server answers arrive on Volley's threads.
 * Accounts and bindings are read or made directly in the backend store under its lock. Results are
 * checked both in the app's stored preferences and in the server's records.
 */
package com.pelratix.job.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.third.ShareManager;
import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.login.activity.FindPwdActivity;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.login.activity.RegisterActivity;
import com.pelratix.job.ui.login.activity.RelateAccountActivity;
import com.pelratix.job.ui.login.activity.RelateHadAccountActivity;
import com.pelratix.job.ui.login.activity.SetPwdActivity;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.wxapi.WXEntryActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** The account jobs, each from the launcher through the Me tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Starts without a session and opens the Me tab, which sends the user to login. */
    public static LoginActivity openLogin() {
        // the SDK helpers of an earlier test's screens are dropped, as closing those screens does
        ShareManager.getInstance().reset();
        // Starting with null clears any stored session, so the Me tab finds no user and leads to
        // login.
        AppHost.start(null);
        AppHost.waitFor(MainActivity.class).findViewById(R.id.main_tab_my).performClick();
        // Returns once LoginActivity is on top; otherwise the wait fails after its timeout.
        return AppHost.waitFor(LoginActivity.class);
    }

    /**
     * Replaces the field's whole text without key events; the id must name an EditText on that
     * screen or the cast throws.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view a moment after the last tap (the screens drop taps within 1 s of the last one). */
    public static void click(Activity screen, int id) {
        // Settling afterwards runs the work the click posted and lets any screen change animate
        // through.
        AppHost.settle();
        screen.findViewById(id).performClick();
        AppHost.settle();
    }

    /** The text of the latest toast (ToastHelper puts it in its own view). */
    public static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // The toast is expected to have ToastHelper's view; only the case of no toast at all
        // returns null.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    /** Waits for the toast with the text (a server answer arrives on Volley's thread). */
    public static void toast(String text) {
        try {
            // Polls until the latest toast's text equals the given one; an earlier toast with the
            // same text that is still the latest also satisfies it.
            Wait.until(() -> text.equals(lastToast()), 10000);
        } catch (AssertionError e) {
            // The rethrown error names both the expected text and the last toast, which the wait's
            // own message lacks.
            throw new AssertionError("no toast " + text + ", last: " + lastToast());
        }
    }

    /** Waits out the form's guard against a double tap (1 s of clock time), as a person reading the screen would. */
    static void readScreen() {
        try {
            // A real sleep is used, not settle, because the guard counts clock time, which
            // advancing the looper does not move.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the test goes on without the full wait.
            Thread.currentThread().interrupt();
        }
    }

    public static Map<String, Object> user(String account) {
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // Looks the account up under the store lock, by any key that findAccount accepts.
            return b.findAccount(account);
        }
    }

    /** A user of the server with this phone and password (made once), as an earlier registration leaves. */
    public static void account(String phone, String password) {
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // The account is made only if it is absent, so a rerun in the same class loader keeps
            // the first password.
            if (b.findAccount(phone) == null) {
                b.setPassword(b.store.insert("users", Backend.map("user", phone, "mobile", phone)), password);
            }
        }
    }

    static boolean passwordIs(String account, String password) {
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // Asks the server whether the stored password matches, under the store lock.
            return b.checkPassword(b.findAccount(account), password);
        }
    }

    @Test
    public void loginWithPhoneStoresTheSessionAndGoesBack() {
        LoginActivity login = openLogin();
        type(login, R.id.login_edit_account, "seeker@pelratix.example");
        type(login, R.id.login_edit_pwd, "123456");
        // Logs in with a user already present in the backend, using that user's password.
        click(login, R.id.login_btn_login);
        // A successful login returns to the main screen that the Me tab was opened from.
        AppHost.waitFor(MainActivity.class);
        assertEquals("张三", PrefKey.getString(PrefKey.USER_NAME, ""));
        assertEquals("1", PrefKey.getString(PrefKey.USER_ID, ""));
        // The stored session id must map on the server to user 1, the same id the app saved.
        assertEquals("1", server.Store.text(TestBackend.start().sessionUser(PrefKey.getString(PrefKey.SESSION_ID, "")).get("id")));
    }

    @Test
    public void loginRefusesBadInputOnTheScreenAndShowsTheServersMessage() {
        LoginActivity login = openLogin();
        // An empty account is rejected on the screen before any request, so its toast is already
        // set when click returns.
        click(login, R.id.login_btn_login);
        assertEquals("帐号不能为空", lastToast());
        // A seven-digit number fails the format check; the eleven-digit one that follows passes it
        // and reaches the password check.
        type(login, R.id.login_edit_account, "1380000");
        click(login, R.id.login_btn_login);
        assertEquals("帐号格式不对", lastToast());
        type(login, R.id.login_edit_account, "13800000001");
        // A five-character password is below the six-character minimum.
        type(login, R.id.login_edit_pwd, "12345");
        click(login, R.id.login_btn_login);
        assertEquals("密码不能小于6位", lastToast());
        type(login, R.id.login_edit_pwd, "654321");
        click(login, R.id.login_btn_login);
        // A well-formed but wrong password goes to the server, whose error arrives later, so
        // toast() waits for it.
        toast("账号或密码错误");
        // After the failure no session is stored and the login screen stays on top.
        assertEquals("", PrefKey.getString(PrefKey.SESSION_ID, ""));
        assertEquals(LoginActivity.class, AppHost.current().getClass());
    }

    @Test
    public void registerWithPhoneCodeAndPassword() {
        click(openLogin(), R.id.login_btn_register);
        RegisterActivity reg = AppHost.waitFor(RegisterActivity.class);
        // Seven digits fail the phone check before any code is requested.
        type(reg, R.id.register_edit_phone, "1390000");
        click(reg, R.id.register_button_send_code);
        assertEquals("手机号格式不对", lastToast());
        String phone = "13710000021";
        type(reg, R.id.register_edit_phone, phone);
        click(reg, R.id.register_button_send_code);
        Button send = reg.findViewById(R.id.register_button_send_code);
        // The send button is disabled while a countdown runs, which shows the server accepted the
        // request, and its label then starts with the resend prefix.
        Wait.until(() -> !send.isEnabled(), 10000);
        assertTrue(send.getText().toString().startsWith("重新获取("));
        // Appending 0 turns the real code into a wrong one, so the server refuses it.
        type(reg, R.id.register_edit_code, TestBackend.lastCode(phone) + "0");
        type(reg, R.id.register_edit_password, "secret1");
        click(reg, R.id.register_btn_register);
        toast("验证码错误");
        // The real code is still unused after the refusal, so it completes the registration.
        type(reg, R.id.register_edit_code, TestBackend.lastCode(phone));
        click(reg, R.id.register_btn_register);
        AppHost.waitFor(MainActivity.class);
        assertEquals(phone, PrefKey.getString(PrefKey.USER_NAME, ""));
        // The server stores the phone as the user name, together with the chosen password.
        assertEquals(phone, user(phone).get("user"));
        assertTrue(passwordIs(phone, "secret1"));
    }

    @Test
    public void registerScreenOpensTheUserAgreement() {
        click(openLogin(), R.id.login_btn_register);
        click(AppHost.waitFor(RegisterActivity.class), R.id.register_text_agreement);
        CommonWebViewActivity web = AppHost.waitFor(CommonWebViewActivity.class);
        WebView page = web.findViewById(R.id.common_web_view);
        // The agreement is a bundled asset page loaded into the screen's WebView.
        assertEquals("file:///android_asset/html/userProtocol.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(AppHost.texts(web.getWindow().getDecorView()).contains("用户协议与隐私条款"));
    }

    @Test
    public void resetForgottenPasswordByPhone() {
        click(openLogin(), R.id.login_btn_forgot_pwd);
        FindPwdActivity find = AppHost.waitFor(FindPwdActivity.class);
        String phone = "13710000022";
        // The account is made after the screen opens but before the request, since only the server
        // checks it.
        account(phone, "123456");
        type(find, R.id.find_pwd_content_account, phone);
        // Every tap on the next button is preceded by a one-second real wait to clear the
        // double-tap guard.
        readScreen();
        click(find, R.id.find_pwd_btn_next);
        View resend = find.findViewById(R.id.find_pwd_btn_seed_code);
        // Once the code is sent, the resend button appears disabled and the same field is emptied
        // to take the code.
        Wait.until(() -> resend.isShown() && !resend.isEnabled(), 10000);
        assertEquals("", ((EditText) find.findViewById(R.id.find_pwd_content_account)).getText().toString());
        // The code goes into the same field that held the phone number.
        type(find, R.id.find_pwd_content_account, TestBackend.lastCode(phone));
        readScreen();
        click(find, R.id.find_pwd_btn_next);
        SetPwdActivity set = AppHost.waitFor(SetPwdActivity.class);
        type(set, R.id.set_new_input, "newpass");
        // A confirmation that differs by one letter is refused on the screen.
        type(set, R.id.set_confirm_input, "newpas");
        click(set, R.id.set_btn);
        assertEquals("两次密码不一致", lastToast());
        type(set, R.id.set_confirm_input, "newpass");
        click(set, R.id.set_btn);
        LoginActivity login = AppHost.waitFor(LoginActivity.class);
        // The login screen comes back with the phone already filled in.
        assertEquals(phone, ((EditText) login.findViewById(R.id.login_edit_account)).getText().toString());
        assertTrue(passwordIs(phone, "newpass"));
        // The old password no longer matches.
        assertFalse(passwordIs(phone, "123456"));
    }

    @Test
    public void resetForgottenPasswordByEmail() {
        click(openLogin(), R.id.login_btn_forgot_pwd);
        FindPwdActivity find = AppHost.waitFor(FindPwdActivity.class);
        // The server refuses an unregistered email.
        type(find, R.id.find_pwd_content_account, "nobody@pelratix.example");
        readScreen();
        click(find, R.id.find_pwd_btn_next);
        toast("该邮箱未注册");
        type(find, R.id.find_pwd_content_account, "hr@pelratix.example");
        readScreen();
        click(find, R.id.find_pwd_btn_next);
        TextView tip = find.findViewById(R.id.find_pwd_txt_tip);
        Wait.until(tip::isShown, 10000);
        // For a registered email a code is issued and the tip shown; the button's label changes,
        // and tapping it returns to login.
        assertNotNull(TestBackend.lastCode("hr@pelratix.example"));
        assertEquals("确定", ((Button) find.findViewById(R.id.find_pwd_btn_next)).getText().toString());
        readScreen();
        click(find, R.id.find_pwd_btn_next);
        AppHost.waitFor(LoginActivity.class);
    }

    @Test
    public void qqLoginWithAKnownOpenIdLogsStraightIn() {
        LoginActivity login = openLogin();
        // The openid is put in the preferences the QQ login reads, and the server already binds it
        // to an account, user 1 as the checks show.
        login.getSharedPreferences("tencent_qq", 0).edit().putString("openid", "QQ_DEMO_OPENID").commit();
        click(login, R.id.img_third_login_qq);
        AppHost.waitFor(MainActivity.class);
        assertEquals("13800000001", PrefKey.getString(PrefKey.USER_NAME, ""));
        assertEquals("1", PrefKey.getString(PrefKey.USER_ID, ""));
    }

    @Test
    public void weiboLoginWithAnUnknownOpenIdLinksANewAccount() {
        // The Weibo id used here is unknown to the server, so the app opens the link screen
        // instead of logging in.
        click(openLogin(), R.id.img_third_login_sina);
        RelateAccountActivity relate = AppHost.waitFor(RelateAccountActivity.class);
        assertEquals("您正在使用第三方帐号登录：微博", ((TextView) relate.findViewById(R.id.relate_label)).getText().toString());
        String phone = "13710000023";
        type(relate, R.id.phone_input, phone);
        click(relate, R.id.send_btn);
        // The code is read only after the server has issued it, since the send request is
        // asynchronous.
        Wait.until(() -> TestBackend.lastCode(phone) != null, 10000);
        type(relate, R.id.code_input, TestBackend.lastCode(phone));
        type(relate, R.id.password_input, "secret1");
        click(relate, R.id.register_btn);
        AppHost.waitFor(MainActivity.class);
        assertEquals(phone, PrefKey.getString(PrefKey.USER_NAME, ""));
        // The binding is looked up by the open id the app stored; its uid must be the new user's
        // id and its type 2.
        Map<String, Object> bound = TestBackend.start().store.first("bindings", "open_id", PrefKey.getString(PrefKey.OPEN_ID, ""));
        assertEquals(server.Store.text(user(phone).get("id")), server.Store.text(bound.get("uid")));
        assertEquals("2", server.Store.text(bound.get("type")));
    }

    @Test
    public void weChatLoginLinksAnExistingAccount() {
        click(openLogin(), R.id.img_third_login_wechat);
        // WeChat answers by starting the app's WXEntryActivity, as the system would
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        RelateAccountActivity relate = AppHost.waitFor(RelateAccountActivity.class);
        // exist_test switches the flow to linking an existing account.
        click(relate, R.id.exist_test);
        RelateHadAccountActivity had = AppHost.waitFor(RelateHadAccountActivity.class);
        assertEquals("您正在使用第三方帐号登录：微信", ((TextView) had.findViewById(R.id.relate_label)).getText().toString());
        account("13710000024", "secret1");
        type(had, R.id.relate_account, "13710000024");
        // The wrong password is refused with the server's error; the right one then links the
        // account and logs in.
        type(had, R.id.relate_password, "secret2");
        click(had, R.id.relate_btn);
        toast("账号或密码错误");
        type(had, R.id.relate_password, "secret1");
        click(had, R.id.relate_btn);
        AppHost.waitFor(MainActivity.class);
        assertEquals("13710000024", PrefKey.getString(PrefKey.USER_NAME, ""));
        String unionid = PrefKey.getString(PrefKey.OPEN_ID, "");
        // The app stores the union id rather than the open id, and the server's binding is keyed
        // by it.
        assertTrue(unionid.startsWith("un"));
        Map<String, Object> bound = TestBackend.start().store.first("bindings", "open_id", unionid);
        assertEquals(server.Store.text(user("13710000024").get("id")), server.Store.text(bound.get("uid")));
    }

    @Test
    public void aThirdPartyAccountWithoutPasswordIsCompletedNotLinkedElsewhere() {
        LoginActivity login = openLogin();
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // A user with a name but no password, bound with type 1 to this openid, models an
            // account made through third-party login.
            Map<String, Object> u = b.store.insert("users", Backend.map("user", "QQ用户25"));
            b.store.insert("bindings", Backend.map("uid", u.get("id"), "type", 1, "open_id", "QQ_NOPWD_25"));
        }
        login.getSharedPreferences("tencent_qq", 0).edit().putString("openid", "QQ_NOPWD_25").commit();
        click(login, R.id.img_third_login_qq);
        RelateAccountActivity relate = AppHost.waitFor(RelateAccountActivity.class);
        // For a bound account without a password, the option to link an existing account is
        // hidden.
        assertFalse(relate.findViewById(R.id.exist_test).isShown());
        String phone = "13710000025";
        type(relate, R.id.phone_input, phone);
        click(relate, R.id.send_btn);
        Wait.until(() -> TestBackend.lastCode(phone) != null, 10000);
        type(relate, R.id.code_input, TestBackend.lastCode(phone));
        type(relate, R.id.password_input, "secret1");
        click(relate, R.id.register_btn);
        AppHost.waitFor(MainActivity.class);
        // The phone and password are added to that same user, whose name stays as before, instead
        // of a new account being made.
        assertEquals("QQ用户25", user(phone).get("user"));
        assertTrue(passwordIs(phone, "secret1"));
    }
}
