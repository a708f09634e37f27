package com.pelratix.job.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the launcher through the Me tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Starts without a session and opens the Me tab, which sends the user to login. */
    static LoginActivity openLogin() {
        AppHost.start(null);
        AppHost.waitFor(MainActivity.class).findViewById(R.id.main_tab_my).performClick();
        return AppHost.waitFor(LoginActivity.class);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void loginWithPhoneStoresTheSessionAndGoesBack() {
        LoginActivity login = openLogin();
        type(login, R.id.login_edit_account, "13800000001");
        type(login, R.id.login_edit_pwd, "123456");
        click(login, R.id.login_btn_login);
        AppHost.waitFor(MainActivity.class);
        assertEquals("张三", PrefKey.getString2(PrefKey.USER_NAME, ""));
        assertEquals("1", PrefKey.getString2(PrefKey.USER_ID, ""));
        assertTrue(!PrefKey.getString2(PrefKey.SESSION_ID, "").isEmpty());
    }
}
