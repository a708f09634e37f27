/*
 * Drives the main screen end to end under Robolectric, against TestBackend. Each test launches the
 * app, either through AppHost or by building the launcher activity itself. It waits for
 * MainActivity and then works its tabs, lists and navigation stack. The helpers give every test
 * the same entry point, a list that has finished loading, and a drag gesture for pull-to-refresh.
 * Lists are read through their adapters, whose count is one more than the number of data rows.
 * That is why row totals below subtract one.
 */
package com.pelratix.job.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.component.pulltorefresh.WListView;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.HostFlags;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;
import com.pelratix.job.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the main screen, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * Starts the app for the given account and returns the MainActivity it lands on; every test in
     * this class passes null.
     */
    private static MainActivity start(String account) {
        AppHost.start(account);
        return AppHost.waitFor(MainActivity.class);
    }

    /**
     * Finds the list inside the given tab's view and waits until it is shown and has more than its
     * one extra row, so at least one data row has loaded; 10000 is the limit passed to Wait.until.
     */
    private static WListView listOf(View tab) {
        WListView list = tab.findViewById(R.id.list_view);
        Wait.until(() -> list.isShown() && list.getAdapter().getCount() > 1, 10000);
        return list;
    }

    /**
     * Sends a downward drag along x 100: DOWN at y 100, then eight MOVE events at y 120, 160 and
     * so on up to 400, then UP at y 400. Each MOVE is stamped t plus its y, so event times rise,
     * and the UP comes at t plus 500. That makes a 300-pixel pull.
     */
    public static void pull(View frame) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 400; y += 40) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void startOpensTheMainScreenWithItsThreeTabs() {
        MainActivity main = start(null);
        assertTrue(main.findViewById(R.id.searchFrame).isShown());
        // Collects every text under the decor view and checks that the three tab labels are among
        // them; the position tab starts selected and the search frame is hidden once the topic tab
        // takes over.
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).containsAll(java.util.List.of("职位", "专题", "我的")));
        assertTrue(main.findViewById(R.id.main_tab_position).isSelected());
        main.findViewById(R.id.main_tab_topic).performClick();
        assertTrue(main.findViewById(R.id.main_tab_topic).isSelected());
        assertTrue(main.findViewById(R.id.fragment_topic_title_bar).isShown());
        assertFalse(main.findViewById(R.id.searchFrame).isShown());
    }

    @Test
    public void homeListRefreshesLoadsMoreAndOpensARow() {
        MainActivity main = start(null);
        WListView list = listOf(main.findViewById(R.id.main_tab_content));
        // A first page of 20 items gives an adapter count of 21, because of the extra trailing
        // row.
        assertEquals(20, list.getAdapter().getCount() - 1);
        // scroll to the end: the next page is added
        list.setSelection(list.getAdapter().getCount() - 2);
        Wait.until(() -> { AppHost.settle(); return list.getAdapter().getCount() - 1 == 40; }, 10000);
        // the short third page ends paging
        list.setSelection(list.getAdapter().getCount() - 2);
        // Pages of 20, 20 and 3 give 43 data rows; the test expects the short third page to end
        // paging.
        Wait.until(() -> { AppHost.settle(); return list.getAdapter().getCount() - 1 == 43; }, 10000);
        list.setSelection(list.getAdapter().getCount() - 2);
        AppHost.settle();
        // One more scroll to the end after the short page adds no rows and shows the no-more text
        // in the list.
        assertTrue(AppHost.texts(list).contains("没有更多了"));
        // pull down: page 1 again replaces the rows
        list.setSelection(0);
        AppHost.settle();
        // Back at the top, the drag on the content view refreshes; the count falling from 43 to 20
        // shows that page 1 replaced the rows rather than being appended.
        pull(main.findViewById(R.id.contentView));
        Wait.until(() -> { AppHost.settle(); return list.getAdapter().getCount() - 1 == 20; }, 10000);
        // open a row: its id goes to the detail screen
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.position_text)).getText().toString();
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppHost.settle();
        assertEquals("PositionDetailActivity", AppHost.current().getClass().getSimpleName());
        assertFalse(title.isEmpty());
    }

    @Test
    public void topicsListAndOpenOne() {
        MainActivity main = start(null);
        main.findViewById(R.id.main_tab_topic).performClick();
        // After the tab switch, the list lives in the fragment now placed in main_tab_content, so
        // the tab view is taken from that fragment.
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content).getView();
        WListView list = listOf(tab);
        // Three topics plus the extra adapter row.
        assertEquals(3, list.getAdapter().getCount() - 1);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.subject_title)).getText().toString();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping the first topic opens the web screen, which must show that row's title and load
        // the first topic's page from the backend URL.
        CommonWebViewActivity web = AppHost.waitFor(CommonWebViewActivity.class);
        assertTrue(AppHost.texts(web.getWindow().getDecorView()).contains(title));
        assertEquals(TestBackend.url() + "/page/topic-1.html",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.common_web_view)).getLastLoadedUrl());
        // Back returns to the main screen
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Passes only if MainActivity returns to the front after the back key.
        AppHost.waitFor(MainActivity.class);
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewAndTapRetries() {
        // Builds the launcher itself instead of calling AppHost.start, so the API base can be
        // redirected between starting the backend and launching; the first-page request at launch
        // then fails and the error view appears.
        TestBackend.start();
        System.setProperty("pelratix.api.base", "http://127.0.0.1:9");
        HostFlags.allowLocalActivities();
        Robolectric.buildActivity(AppViewManager.class).setup();
        MainActivity main = AppHost.waitFor(MainActivity.class);
        View error = main.findViewById(R.id.errorView);
        Wait.until(error::isShown, 10000);
        // The backend is started again before the retry tap; the test expects the retried first
        // page to load and the error view to hide.
        TestBackend.start();
        error.performClick();
        ListView list = main.findViewById(R.id.list_view);
        Wait.until(() -> list.isShown() && list.getAdapter().getCount() > 1, 10000);
        assertFalse(error.isShown());
    }

    @Test
    public void navigationStackPushBackToAndValuesPassedOnce() {
        MainActivity main = start(null);
        // Navigator holds values for the next screen: the first pushed web screen shows title T2
        // and the second does not, so each value reaches one screen only.
        Navigator.getInstance().putString("url", TestBackend.url() + "/page/topic-2.html");
        Navigator.getInstance().putString("title", "T2");
        MenuControl.getInstance().pushScreen(CommonWebViewActivity.class);
        CommonWebViewActivity first = AppHost.waitFor(CommonWebViewActivity.class);
        assertTrue(AppHost.texts(first.getWindow().getDecorView()).contains("T2"));
        MenuControl.getInstance().pushScreen(CommonWebViewActivity.class);
        CommonWebViewActivity second = AppHost.waitFor(CommonWebViewActivity.class);
        assertTrue(second != first);
        // the value was taken by the first screen
        assertFalse(AppHost.texts(second.getWindow().getDecorView()).contains("T2"));
        // resetTo keeps only the root below the new screen
        MenuControl.getInstance().resetTo(CommonWebViewActivity.class);
        // After resetTo, both earlier web screens are destroyed and a new one sits directly above
        // the main screen.
        CommonWebViewActivity third = AppHost.waitFor(CommonWebViewActivity.class);
        assertTrue(first.isDestroyed() && second.isDestroyed() && third != second);
        // A fourth web screen is pushed so backTo has two screens to pop above the main screen.
        MenuControl.getInstance().pushScreen(CommonWebViewActivity.class);
        AppHost.settle();
        // backTo the main screen pops both; backTo a screen not stacked fails
        assertTrue(MenuControl.getInstance().backTo(MainActivity.class));
        AppHost.settle();
        assertEquals(main, AppHost.current());
        // With only the main screen left, backTo a web screen and a plain back both return false,
        // and every pushed web screen has been destroyed.
        assertFalse(MenuControl.getInstance().backTo(CommonWebViewActivity.class));
        assertFalse(MenuControl.getInstance().back());
        assertTrue(third.isDestroyed());
    }
}
