/*
 * Checks the job seeker's saved, application progress and interview-notice lists under Me, each
 * opened from the tab in mode 1, against rows in the shared backend. Tests change saved rows
 * through saved, or other rows through server. They then follow taps into detail or web screens
 * and back, checking both the list and the store. The backend copy taken for each test instance is
 * restored afterwards.
 */
package com.pelratix.job.ui.my;

import static com.pelratix.job.ui.my.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.ListView;

import com.pelratix.job.R;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.my.activity.CollectPositionActivity;
import com.pelratix.job.ui.my.activity.DeliverProgressDetailActivity;
import com.pelratix.job.ui.my.activity.DeliverProgressPositionActivity;
import com.pelratix.job.ui.my.activity.NotificationInterviewPositionActivity;
import com.pelratix.job.ui.position.activity.PositionDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.Backend;

/** The job seeker's lists under "Me", from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeekerListsTest {
    private final String data = snapshot();

    @After
    public void putTheDataBack() {
        restore(data);
    }

    /** The seeker's saved positions become the given ones, last saved first in the list. */
    private static void saved(Object... positionIds) {
        // Deletes all of user 1's saved rows first, then inserts one row per id in the given
        // order. saved(8, 2) shows 2 on top and 8 below it.
        Backend b = TestBackend.start();
        synchronized (b.store) {
            b.store.delete("collects", r -> "1".equals(String.valueOf(r.get("uid"))));
            for (Object id : positionIds) b.store.insert("collects", Backend.map("uid", 1, "positionId", id));
        }
    }

    @Test
    public void aPositionUnsavedInItsDetailLeavesTheSavedList() {
        // So row 0 is position 2, the one that is unsaved below.
        saved(8, 2);
        CollectPositionActivity screen = tap(openMe(SEEKER, "1"), R.id.my_favorite, CollectPositionActivity.class);
        ListView list = rows(screen, 2);
        assertEquals(2, count(list));
        assertEquals("销售代表", text(row(list, 0), R.id.position_text));
        assertEquals("上海金桥银行股份有限公司", text(row(list, 0), R.id.company_text));
        // performItemClick with the row view and its position runs the list's item listener the
        // way a tap would.
        list.performItemClick(row(list, 0), 0, 0);
        PositionDetailActivity detail = AppHost.waitFor(PositionDetailActivity.class);
        // A selected collect button marks the detail as loaded and the position as saved.
        Wait.until(() -> { AppHost.settle(); return detail.findViewById(R.id.collect) != null && detail.findViewById(R.id.collect).isSelected(); }, 10000);
        click(detail.findViewById(R.id.collect));
        Wait.until(() -> { AppHost.settle(); return !detail.findViewById(R.id.collect).isSelected(); }, 10000);
        // The store lookup is by positionId alone, across all users.
        assertTrue(TestBackend.start().store.find("collects", "positionId", 2).isEmpty());
        click(detail.findViewById(R.id.back_img));
        AppHost.waitFor(CollectPositionActivity.class);
        // Back on the list, the unsaved row is gone without the screen being reopened.
        assertEquals(1, count(list));
        assertEquals("Java开发工程师", text(row(list, 0), R.id.position_text));
    }

    @Test
    public void applicationProgressOpensItsWebPage() {
        // Nothing is seeded, so the rows come from the applications already in the store.
        DeliverProgressPositionActivity screen = tap(openMe(SEEKER, "1"), R.id.my_delivery_progress, DeliverProgressPositionActivity.class);
        ListView list = rows(screen, 3);
        int interview = -1;
        java.util.Map<String, Integer> icons = new java.util.HashMap<>();
        // Each row's title is mapped to the drawable resource its status icon was created from.
        // The index of the interview row is kept for the click.
        for (int i = 0; i < count(list); i++) {
            if ("人事专员".equals(text(row(list, i), R.id.position_text))) interview = i;
            icons.put(text(row(list, i), R.id.position_text),
                    Shadows.shadowOf(((android.widget.ImageView) row(list, i).findViewById(R.id.status_icon)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(R.drawable.ic_position_interview, (int) icons.get("人事专员"));
        assertEquals(R.drawable.ic_position_opened, (int) icons.get("产品经理"));
        assertEquals(R.drawable.ic_position_unread, (int) icons.get("Java开发工程师"));
        list.performItemClick(row(list, interview), interview, 0);
        DeliverProgressDetailActivity page = AppHost.waitFor(DeliverProgressDetailActivity.class);
        assertEquals("投递进度", text(page.findViewById(R.id.title_bar), R.id.title_text));
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.common_web_view)).getLastLoadedUrl();
        // The progress page loads from the backend's own page for that application, with applyId
        // as a query parameter.
        assertTrue(url, url.startsWith(TestBackend.url() + "/api/applyProcessPage?applyId=3"));
    }

    @Test
    public void anInterviewInvitationIsReadFromItsNotice() {
        MainActivity main = openMe(SEEKER, "1");
        // The notice is marked unread after the app starts but before the notice list opens, so
        // the list loads it as unread.
        server("interviews", 1, r -> r.put("isRead", 0));
        NotificationInterviewPositionActivity screen = tap(main, R.id.my_notification_interview, NotificationInterviewPositionActivity.class);
        ListView list = rows(screen, 2);
        assertEquals("人事专员", text(row(list, 0), R.id.position_text));
        assertEquals("北京云帆科技有限公司", text(row(list, 0), R.id.company_text));
        assertEquals("简历被浏览", text(row(list, 1), R.id.position_text));
        // The second notice has no company line, and its company view is hidden with GONE.
        assertEquals(android.view.View.GONE, row(list, 1).findViewById(R.id.company_text).getVisibility());
        list.performItemClick(row(list, 0), 0, 0);
        CommonWebViewActivity page = AppHost.waitFor(CommonWebViewActivity.class);
        assertEquals("通知面试", text(page.findViewById(R.id.title_bar), R.id.title_text));
        assertTrue(Shadows.shadowOf((WebView) page.findViewById(R.id.common_web_view)).getLastLoadedUrl().contains("applyId=3"));
        // Opening the notice writes isRead 1 back to the store.
        assertEquals(1L, ((Number) server("interviews", 1, null).get("isRead")).longValue());
    }

    /**
     * Waiting for a selected collect button ties this helper to saved positions. It is how the
     * test knows the detail has loaded.
     */
    private static PositionDetailActivity openFirst(ListView list) {
        list.performItemClick(row(list, 0), 0, 0);
        PositionDetailActivity detail = AppHost.waitFor(PositionDetailActivity.class);
        Wait.until(() -> { AppHost.settle(); return detail.findViewById(R.id.collect) != null && detail.findViewById(R.id.collect).isSelected(); }, 10000);
        return detail;
    }

    @Test
    public void aSavedPositionAppliedToInItsDetailIsMarkedAppliedOnlyThen() {
        saved(2);
        CollectPositionActivity screen = tap(openMe(SEEKER, "1"), R.id.my_favorite, CollectPositionActivity.class);
        ListView list = rows(screen, 1);
        // Opening and leaving the detail once, without applying, must leave the list's button
        // unchanged.
        click(openFirst(list).findViewById(R.id.back_img));
        AppHost.waitFor(CollectPositionActivity.class);
        assertEquals(1, count(list));
        assertEquals("立即申请", text(row(list, 0), R.id.apply_button));
        PositionDetailActivity detail = openFirst(list);
        // The apply happens in the detail, and the list row shows it only after the test comes
        // back.
        click(detail.findViewById(R.id.apply));
        Wait.until(() -> { AppHost.settle(); return "已申请".equals(text(detail.getWindow().getDecorView(), R.id.apply)); }, 10000);
        click(detail.findViewById(R.id.back_img));
        AppHost.waitFor(CollectPositionActivity.class);
        assertEquals("已申请", text(row(list, 0), R.id.apply_button));
        assertFalse(TestBackend.start().store.find("applies", r -> "1".equals(String.valueOf(r.get("uid"))) && "2".equals(String.valueOf(r.get("positionId")))).isEmpty());
    }

    @Test
    public void withNoSavedPositionsTheListShowsItsEmptyView() {
        // With no ids, the seeker ends up with no saved positions at all.
        saved();
        CollectPositionActivity screen = tap(openMe(SEEKER, "1"), R.id.my_favorite, CollectPositionActivity.class);
        Wait.until(() -> { AppHost.settle(); return screen.findViewById(R.id.nullView).isShown(); }, 10000);
        assertFalse(screen.findViewById(R.id.contentView).isShown());
    }
}
