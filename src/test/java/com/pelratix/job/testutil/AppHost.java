/*
 * Boots the newer app's launcher activity and lets callers drive the main looper until screens
 * appear. start() prepares the process in order: cancel the previous application's requests, start
 * the backend, patch framework flags, clear the session and animator state, then build the
 * activity. Callers then use waitFor, settle and texts to reach a screen, run its animations and
 * read what is visible. The static queue field is the only state kept across tests.
 */
package com.pelratix.job.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.network.RequestManager;
import com.android.library.util.PrefKey;
import com.android.volley.RequestQueue;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.app.MyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Starts the newer app the way the launcher does: backend stand-in, then com.pelratix.job.AppViewManager. */
public final class AppHost {
    /** The request queue of the app the last start ran in (each test's application makes its own). */
    private static RequestQueue queue;

    private AppHost() {
    }

    /** Starts the host with the stored session of the account (null: no session) and waits for the first screen. */
    public static AppViewManager start(String account) {
        // Reads RequestManager's private static queue by reflection. A queue different from the
        // saved one means a new application has started since the last call.
        RequestQueue now = field(RequestManager.class, "requestQueue");
        if (queue != null && queue != now) queue.cancelAll(r -> true); // the last test's screens get no answers in this one
        queue = now;
        TestBackend.start();
        // This must run before the activity is built, since the host starts its screens through
        // LocalActivityManager.
        HostFlags.allowLocalActivities();
        MyApplication.clearSession();
        freshAnimators();
        AppViewManager host = Robolectric.buildActivity(AppViewManager.class).setup().get();
        // The session is written only after the host is built, so the first screen starts without
        // it and later requests can read it.
        if (account != null) {
            PrefKey.putString(PrefKey.SESSION_ID, TestBackend.sessionFor(account));
        }
        // Runs a second of queued work so the first screen is shown before returning.
        settle();
        return host;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops nineoldandroids' per-thread animation handler and lists, which a previous test's looper holds. */
    private static void freshAnimators() {
        // Every ThreadLocal static of ValueAnimator is cleared for the current thread, so the next
        // animation sets up its handler on this test's looper.
        for (java.lang.reflect.Field f : com.nineoldandroids.animation.ValueAnimator.class.getDeclaredFields()) {
            if (f.getType() == ThreadLocal.class) {
                try {
                    f.setAccessible(true);
                    ((ThreadLocal<?>) f.get(null)).remove();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Runs the main looper 1 s ahead, so screen changes (animations and their 550 ms timeout) finish. */
    public static void settle() {
        // idleFor advances the looper's clock by one second and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen on top of MenuControl's stack. */
    public static Activity current() {
        return AppViewManager.getCurrentActivity();
    }

    /** Waits until the current screen is of the class, then returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T waitFor(Class<T> screen) {
        // Settling inside the condition advances time on every check, so animated transitions and
        // delayed starts complete while waiting.
        Wait.until(() -> {
            settle();
            return screen.isInstance(current());
        }, 10000);
        // The cast is covered by the wait above, as long as the top screen has not changed in
        // between.
        return (T) current();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree, including children that are visible
        // themselves.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, and a view is added before its children, which gives
        // depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
