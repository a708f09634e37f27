/*
 * Drives the older program the way a user would: start its host activity, fill in the login form,
 * tap login and wait for the main screen. The built controller is kept in a static field so that
 * close() can take the host through pause, stop and destroy after a test. top() and until() read
 * the navigator's current screen, which the other helpers use to find the screen they expect.
 */
package com.pelratix.job.testutil;

import android.app.Activity;
import android.widget.EditText;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.AppViewManager;
import com.pelratix.job.R;
import com.pelratix.screen.login.view.WAL_Login;
import com.pelratix.screen.main.view.WAL_MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The older program started in its host and logged in through its login screen, on its main screen. */
public final class OldHost {
    private static ActivityController<AppViewManager> controller;

    private OldHost() {
    }

    /**
     * Returns the host once the main screen is on top. The account must already exist in the
     * backend with the password typed below.
     */
    public static AppViewManager loggedIn(String email) {
        HostFlags.allowLocalActivities();
        TestBackend.start();
        // The preferences are written before the host is built so that its first screen sees them.
        // The cast below needs the login screen on top after idling.
        SharedPreferenceTool.setValue(SharedPreferenceTool.APP_FIRST_START, false);
        SharedPreferenceTool.setValue(SharedPreferenceTool.IS_USER_FIRST_LOGIN, true);
        controller = Robolectric.buildActivity(AppViewManager.class).setup();
        AppViewManager host = controller.get();
        ShadowLooper.idleMainLooper();
        WAL_Login login = (WAL_Login) top();
        ((EditText) login.findViewById(R.id.et_mail)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // Clearing the session first lets the wait below tell a fresh login from a session left by
        // an earlier test.
        UserSession.current.setSessid("");
        login.findViewById(R.id.bt_login).performClick();
        Wait.until(() -> !UserSession.current.getSessid().isEmpty(), 5000);
        // A session can be set before the main screen is shown, so that screen is waited for
        // separately.
        until(WAL_MainActivity.class);
        return host;
    }

    /** Pauses and ends the host with its screens, so nothing of theirs (polls, requests) outlives the test. */
    public static void close() {
        if (controller != null) {
            // The lifecycle steps run in order, and the field is cleared so that a second close
            // does nothing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** The main screen's 我的 tab, shown. */
    public static WAL_MainActivity mineTab() {
        WAL_MainActivity main = until(WAL_MainActivity.class);
        // Clicking the third tab button and idling the looper shows that tab's content before
        // returning.
        main.findViewById(R.id.tab_bt3).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    public static Activity top() {
        return ActivityNavigator.currentScreen();
    }

    /** Waits for a screen of this class on top of the host. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T until(Class<T> screen) {
        Wait.until(() -> screen.isInstance(top()), 10000);
        return (T) top();
    }
}
