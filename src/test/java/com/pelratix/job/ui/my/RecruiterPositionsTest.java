/*
 * Runs the recruiter's three position lists end to end. Each test seeds positions and quotas
 * through position, opens a list from the Me tab in mode 2, and acts on rows and dialogs. It then
 * checks the toast, the row's text and the stored fields. The backend is copied when the test
 * instance is built and restored after each test, so seeded rows and spent quotas do not reach
 * later tests.
 */
package com.pelratix.job.ui.my;

import static com.pelratix.job.ui.my.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelratix.job.R;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.my.activity.NotPassedPositionActivity;
import com.pelratix.job.ui.my.activity.OfflinePositionActivity;
import com.pelratix.job.ui.my.activity.PublishPositionActivity;
import com.pelratix.job.ui.position.activity.PositionDetailActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.Backend;

/** The recruiter's positions under "Me", from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterPositionsTest {
    /**
     * JUnit builds a new instance for each test, so this copy is taken before each test body
     * changes anything.
     */
    private final String data = snapshot();

    @After
    public void putTheDataBack() {
        restore(data);
    }

    /** Gives the recruiter the quotas and puts the position in the state (1 online, 2 offline, 3 failed review). */
    private static Object position(int id, int status, int recommendQuota, int urgentQuota, int publishQuota) {
        // User 2 is the recruiter; the positions inserted below carry hrUid 2.
        server("users", 2, u -> {
            u.put("recommendQuota", recommendQuota);
            u.put("urgentQuota", urgentQuota);
            u.put("publishQuota", publishQuota);
        });
        Backend b = TestBackend.start();
        synchronized (b.store) {
            Map<String, Object> p = b.store.get("positions", id);
            // An existing position keeps its title and other fields. Only a missing one is
            // created, with a fixed date and a review reason.
            if (p == null) p = b.store.insert("positions", Backend.map("id", id, "companyId", 1, "hrUid", 2, "position", "测试职位" + id,
                    "date", "2030-01-01", "reason", "职位描述过于简单"));
            // Every call resets status, recommend and urgent and drops the refresh mark, so a row
            // left by an earlier test starts in a known state.
            p.put("status", status);
            p.put("recommend", 0);
            p.put("urgent", 0);
            p.remove("refreshed");
            return p.get("position");
        }
    }

    /** The row of the list whose position is the title, scrolled into view. */
    private static View rowOf(ListView list, int textId, Object title) {
        for (int i = 0; i < count(list); i++) {
            if (title.equals(((PositionBean) list.getAdapter().getItem(i)).getPosition())) {
                // Scrolling to the item and settling lays its view out. The child index counts
                // from the first visible row: item 12 with row 10 on top is child 2.
                list.setSelection(i);
                AppHost.settle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static long field(int id, String key) {
        // Stored numbers may be any Number type, so they are compared as long.
        return ((Number) server("positions", id, null).get(key)).longValue();
    }

    private static void dialed(android.app.Activity screen) {
        // getNextStartedActivity consumes the intent it returns, so each call checks a new dial
        // and not the same one again.
        Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void onlinePositionsAreRecommendedMadeUrgentRefreshedAndTakenOffline() {
        // One recommend and one urgent to spend, and no publish quota.
        Object title = position(19, 1, 1, 1, 0);
        PublishPositionActivity screen = tap(openMe(RECRUITER, "2"), R.id.btnOnlinePosition, PublishPositionActivity.class);
        ListView list = rows(screen, 1);
        assertEquals("发布中的职位", text(screen.findViewById(R.id.title), R.id.title_text));
        View tapped = rowOf(list, R.id.entity_position, title);
        list.performItemClick(tapped, list.getPositionForView(tapped), 0);
        PositionDetailActivity detail = AppHost.waitFor(PositionDetailActivity.class);
        // The test waits until the detail's master text shows this title before it goes back.
        Wait.until(() -> { AppHost.settle(); return title.equals(text(detail.getWindow().getDecorView(), R.id.master)); }, 10000);
        click(detail.findViewById(R.id.back_img));
        AppHost.waitFor(PublishPositionActivity.class);
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.txt_status));
        toast("推荐成功");
        assertEquals("推荐7天", text(rowOf(list, R.id.entity_position, title), R.id.positionmanageinfo2));
        assertEquals(7, field(19, "recommend"));
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.txt_count));
        toast("加急成功");
        assertEquals("加急1天", text(rowOf(list, R.id.entity_position, title), R.id.positionmanageinfo));
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.txt_hint));
        toast("刷新成功");
        // The refresh sets the stored date to today, which replaces the seeded date.
        assertEquals(java.time.LocalDate.now().toString(), server("positions", 19, null).get("date"));
        // The row count is taken before the position goes offline, so the wait below can see the
        // row leave this list.
        int before = count(list);
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.action_reapply));
        press(dialogWith("下线后该职位将不能被搜索到，确认下线?"), "立即下线");
        toast("下线成功");
        Wait.until(() -> { AppHost.settle(); return count(list) == before - 1; }, 10000);
        assertEquals(2, field(19, "status"));
    }

    @Test
    public void withoutQuotaRecommendAndUrgentOfferACallAndASecondRefreshIsRefused() {
        // With all quotas at zero, recommend and urgent open the contact dialog and do not act.
        Object title = position(19, 1, 0, 0, 0);
        PublishPositionActivity screen = tap(openMe(RECRUITER, "2"), R.id.btnOnlinePosition, PublishPositionActivity.class);
        ListView list = rows(screen, 1);
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.txt_status));
        Dialog d = dialogWith("您的推荐数已用完，增加推荐数请咨询400-000-0000");
        press(d, "立即联系");
        dialed(screen);
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.txt_count));
        press(dialogWith("您的加急数已用完，增加加急数请咨询400-000-0000"), "立即联系");
        dialed(screen);
        assertEquals(0, field(19, "recommend"));
        assertEquals(0, field(19, "urgent"));
        // Refresh needs no quota here, so the first one succeeds. A second one on the same day is
        // refused.
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.txt_hint));
        toast("刷新成功");
        click(rowOf(list, R.id.entity_position, title).findViewById(R.id.txt_hint));
        toast("该职位今天已经刷新过了");
    }

    @Test
    public void theOnlinePositionsLoadTheirNextPageAtTheEnd() {
        // Adds 25 online positions, ids 950 to 974, to whatever online positions user 2 already
        // has.
        for (int i = 0; i < 25; i++) position(950 + i, 1, 0, 0, 0);
        // String.valueOf on both sides matches the fields whether the store holds them as numbers
        // or as strings.
        int total = TestBackend.start().store.find("positions", r -> "2".equals(String.valueOf(r.get("hrUid"))) && "1".equals(String.valueOf(r.get("status")))).size();
        PublishPositionActivity screen = tap(openMe(RECRUITER, "2"), R.id.btnOnlinePosition, PublishPositionActivity.class);
        // rows waits for 20 item rows, an adapter count of 21 with the footer, which is the first
        // page.
        ListView list = rows(screen, 20);
        assertEquals(20, count(list));
        // Selecting the last row scrolls to the end. The test expects this to load the remaining
        // rows, up to total.
        list.setSelection(count(list) - 1);
        Wait.until(() -> { AppHost.settle(); return count(list) == total; }, 10000);
    }

    @Test
    public void aPositionThatFailedReviewIsDeleted() {
        // Status 3 puts position 13 in the list of positions that failed review.
        Object title = position(13, 3, 0, 0, 0);
        NotPassedPositionActivity screen = tap(openMe(RECRUITER, "2"), R.id.btnPendingPosition, NotPassedPositionActivity.class);
        ListView list = rows(screen, 1);
        View row = rowOf(list, R.id.position_text, title);
        assertEquals("职位描述过于简单", text(row, R.id.reason_text));
        int before = count(list);
        click(row.findViewById(R.id.delete_button));
        press(dialogWith("确定将该职位从列表中删除？"), "立即删除");
        Wait.until(() -> { AppHost.settle(); return count(list) == before - 1; }, 10000);
        assertEquals(null, server("positions", 13, null));
        // The empty view is checked only when the deleted row was the last one in the list.
        if (before == 1) assertTrue(screen.findViewById(R.id.nullView).isShown());
    }

    @Test
    public void offlinePositionsAreRepublishedOrDeleted() {
        // Each call sets publishQuota to 1, so after both calls the recruiter can republish one
        // position.
        Object title = position(7, 2, 0, 0, 1);
        Object other = position(901, 2, 0, 0, 1);
        OfflinePositionActivity screen = tap(openMe(RECRUITER, "2"), R.id.btnOfflinePosition, OfflinePositionActivity.class);
        ListView list = rows(screen, 2);
        int before = count(list);
        click(rowOf(list, R.id.position_text, title).findViewById(R.id.offline_button));
        press(dialogWith("重新发布该职位将扣除一个发布数，确认重新发布?"), "重新发布");
        toast("重新发布成功");
        Wait.until(() -> { AppHost.settle(); return count(list) == before - 1; }, 10000);
        assertEquals(1, field(7, "status"));
        assertEquals(0L, ((Number) server("users", 2, null).get("publishQuota")).longValue());
        click(rowOf(list, R.id.position_text, other).findViewById(R.id.offline_button));
        press(dialogWith("重新发布该职位将扣除一个发布数，确认重新发布?"), "重新发布");
        // With no publish quota left, confirming opens the contact dialog and the status stays 2.
        press(dialogWith("您当前剩余的发布数不足，增加发布数请咨询400-000-0000"), "立即联系");
        dialed(screen);
        assertEquals(2, field(901, "status"));
        click(rowOf(list, R.id.position_text, other).findViewById(R.id.delete_button));
        press(dialogWith("确定将该职位从列表中删除？"), "立即删除");
        toast("删除成功");
        assertEquals(null, server("positions", 901, null));
    }
}
