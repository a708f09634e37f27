/*
 * Drives the app under Robolectric for the "Me" tests. openMe starts a session and opens the tab,
 * tap and click press views, and the readers take rows, texts, toasts and dialogs from the
 * screens. Each wait polls for up to 10 s and calls AppHost.settle inside the check, so queued
 * main-thread work runs between checks. The backend helpers lock the shared store for every read
 * or write, which lets a test copy the data first and put it back afterwards.
 */
package com.pelratix.job.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.library.util.PrefKey;
import com.pelratix.job.R;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.MainActivity;

import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens the screens under "Me" the way a user does, and reads what they and the backend show. */
final class MeScreens {
    static final String SEEKER = "13800000001";
    static final String RECRUITER = "hr@pelratix.example";

    private MeScreens() {
    }

    /** Starts the app with the account's session in the mode (1 job seeker, 2 recruiter) and opens "我的". */
    static MainActivity openMe(String account, String mode) {
        PrefKey.putString(PrefKey.MY_STATUS, mode);
        PrefKey.putBoolean(PrefKey.IS_MY_FIRST, false);
        AppHost.start(account);
        MainActivity main = AppHost.waitFor(MainActivity.class);
        main.findViewById(R.id.main_tab_my).performClick();
        AppHost.settle();
        return main;
    }

    /** Taps the row of the "Me" tab and waits for the screen it opens. */
    static <T extends Activity> T tap(MainActivity main, int row, Class<T> screen) {
        // The row may be missing or hidden just after the tab switch, so this polls for up to 10 s
        // before clicking and never clicks a null view.
        Wait.until(() -> main.findViewById(row) != null && main.findViewById(row).isShown(), 10000);
        main.findViewById(row).performClick();
        return AppHost.waitFor(screen);
    }

    /** Taps a view after the debounce time of the app's click listeners; toasts shown before are forgotten. */
    static void click(View v) {
        // Sleeping 1100 ms moves the clock past the listeners' window, so two calls in a row are
        // both handled and the second is not dropped.
        SystemClock.sleep(1100);
        // Toasts are cleared before the click, so toast() and toast(String) only see toasts that
        // this click raised.
        ShadowToast.reset();
        v.performClick();
        AppHost.settle();
    }

    /** The list's rows (its load-more footer left out), once at least min rows are there. */
    static ListView rows(Activity screen, int min) {
        ListView list = screen.findViewById(R.id.list_view);
        // The check takes off one row for the footer, so min 1 waits for an adapter count of 2.
        // Settle runs inside the check so that pending loads can finish.
        Wait.until(() -> { AppHost.settle(); return list.getAdapter().getCount() - 1 >= min; }, 10000);
        return list;
    }

    static int count(ListView list) {
        // Unlike rows, which assumes one footer, this takes off the footers the list really has.
        // Headers stay in the count.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The row view at the position, laid out as the list shows it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, or "" when there was none. */
    static String toast() {
        Wait.until(() -> { AppHost.settle(); return ShadowToast.getLatestToast() != null; }, 10000);
        Toast t = ShadowToast.getLatestToast();
        // App toasts keep their text in a tv_toast_text view inside the toast's own view, so the
        // text is read from that view.
        return ((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    /** Waits for a toast with the text. */
    static void toast(String text) {
        Wait.until(() -> {
            AppHost.settle();
            Toast t = ShadowToast.getLatestToast();
            // Only the latest toast is compared, so a matching toast that a later one replaced
            // before this check never ends the wait.
            return t != null && text.equals(((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString());
        }, 10000);
    }

    /** The dialog on screen, once one shows a view with the text. */
    static Dialog dialogWith(String text) {
        Wait.until(() -> {
            AppHost.settle();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains(text);
        }, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view of the dialog that shows the text. */
    static void press(Dialog dialog, String text) {
        click(find(dialog.getWindow().getDecorView(), text));
    }

    /**
     * The search is depth first and returns the first TextView, buttons included, whose text
     * equals the argument exactly. It returns null when nothing matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The backend's data now, to put back after a test (the tests share one backend). */
    static String snapshot() {
        server.Backend b = TestBackend.start();
        synchronized (b.store) {
            return b.store.toJson();
        }
    }

    @SuppressWarnings("unchecked")
    static void restore(String data) {
        server.Backend b = TestBackend.start();
        synchronized (b.store) {
            b.store.load((Map<String, Object>) server.Json.parse(data));
        }
    }

    /** Reads or changes one row of the backend's data while it is locked. */
    static Map<String, Object> server(String table, Object id, Consumer<Map<String, Object>> change) {
        server.Backend b = TestBackend.start();
        synchronized (b.store) {
            // When there is no such row, r is null and a non-null change receives that null. When
            // change is null, the row is only read.
            Map<String, Object> r = b.store.get(table, id);
            if (change != null) change.accept(r);
            return r;
        }
    }
}
