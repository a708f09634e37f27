/*
 * Exercises the Me tab of MainActivity. openMe launches with an account, taps the tab and settles.
 * Each test then checks where that leads, based on the session and on the mode kept under
 * PrefKey.MY_STATUS ("1" and "2", as the mode buttons set them). The session test uses reflection
 * to empty MyApplication's static session cache and watch the stored id take over.
 */
package com.pelratix.job.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.main.activity.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Me" tab from the launcher: login without a session, the dashboard and the two modes with one. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static MainActivity openMe(String account) {
        AppHost.start(account);
        // IS_MY_FIRST is written false after start and before the tab tap, so the tab opens with
        // that flag already cleared.
        PrefKey.putBoolean(PrefKey.IS_MY_FIRST, false);
        MainActivity main = AppHost.waitFor(MainActivity.class);
        main.findViewById(R.id.main_tab_my).performClick();
        AppHost.settle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutASessionMeOpensLogin() {
        openMe(null);
        AppHost.waitFor(LoginActivity.class);
    }

    @Test
    public void anExpiredSessionOpensLogin() {
        AppHost.start(null);
        // The stored session id is replaced before the tab is tapped; the test expects that id to
        // be refused and the tab to lead to login instead of the dashboard.
        PrefKey.putString(PrefKey.SESSION_ID, "expired");
        MainActivity main = AppHost.waitFor(MainActivity.class);
        main.findViewById(R.id.main_tab_my).performClick();
        AppHost.waitFor(LoginActivity.class);
    }

    @Test
    public void dashboardShowsTheCountsAndSwitchesModes() {
        MainActivity main = openMe("13800000001");
        // The dashboard fills in after a request, so the wait checks both that the view exists and
        // that it shows this account's integrity value.
        Wait.until(() -> main.findViewById(R.id.my_integrity) != null && text(main, R.id.my_integrity).equals("80%"), 10000);
        assertEquals("12", text(main, R.id.my_view));
        // Tapping recruit stores "2", shows the recruiter panel and the unverified status line;
        // tapping employ stores "1", shows the job-seeker area and hides the panel again.
        main.findViewById(R.id.my_recruit).performClick();
        AppHost.settle();
        assertEquals("2", PrefKey.getString(PrefKey.MY_STATUS));
        View panel = main.findViewById(R.id.my_recruit_panel);
        assertTrue(panel.isShown());
        assertEquals("当前招聘状态：未认证", text(main, R.id.my_status));
        main.findViewById(R.id.my_employ).performClick();
        AppHost.settle();
        assertEquals("1", PrefKey.getString(PrefKey.MY_STATUS));
        assertTrue(main.findViewById(R.id.my).isShown());
        assertFalse(panel.isShown());
    }

    @Test
    public void aRecruiterStartsInRecruiterModeWithPoolCounts() throws Exception {
        // The mode is stored before launch, so the tab opens straight into recruiter mode; for
        // this account the status ends as verified and the pending count view appears.
        PrefKey.putString(PrefKey.MY_STATUS, "2");
        MainActivity main = openMe("13800000002");
        Wait.until(() -> main.findViewById(R.id.my_status) != null && text(main, R.id.my_status).endsWith("已认证"), 10000);
        assertTrue(main.findViewById(R.id.my_recruit_panel).isShown());
        Wait.until(() -> main.findViewById(R.id.my_pending).isShown(), 10000);
    }

    @Test
    public void theSessionStaysBetweenLaunches() throws Exception {
        openMe("13800000001");
        String session = PrefKey.getString(PrefKey.SESSION_ID);
        // a new process: the cached id is gone, the stored one stays
        Field cache = MyApplication.class.getDeclaredField("cachedSessionId");
        cache.setAccessible(true);
        cache.set(null, "");
        assertTrue(MyApplication.hasSession());
        assertEquals(session, MyApplication.getSessionId());
        // hasSession was true with an empty cache, so its turning false here shows that
        // clearSession also clears the stored id.
        MyApplication.clearSession();
        assertFalse(MyApplication.hasSession());
    }
}
