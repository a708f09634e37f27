/*
 * Runs the older program's chat, map and tab-hub screens in Robolectric. Each test logs in through
 * OldHost, then starts a screen from the mine tab or by putting its input in AppCache and calling
 * ActivityNavigator.start. Peer messages are inserted directly into the Store's walMessages table
 * while holding the store's lock, and the test then waits for the open screen to show them.
 * closeHost closes the host after every test.
 */
package com.pelratix.screen.dest.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.baidu.mapapi.map.MapView;
import com.pelratix.job.R;
import com.pelratix.job.bean.MyLettersBean;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Toasts;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.fragment.my.account.WAL_MyAccountManage;
import com.pelratix.screen.dest.fragment.my.bole.WAL_MyEmployeeBoleManage;
import com.pelratix.screen.dest.fragment.my.position.WAL_MyEmployeePositionManage;
import com.pelratix.screen.dest.fragment.my.position.map.WAL_ShowOnMap;
import com.pelratix.screen.dest.fragment.my.published.WAL_MyPelratixPublished;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_MyPelratixToPublish;
import com.pelratix.screen.my.view.WAL_MyLetters;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** Chat, the company map and the tab hubs of the older program, opened in its host. */
@RunWith(RobolectricTestRunner.class)
public class OldChatMapHubTest {
    @After
    public void closeHost() {
        OldHost.close();
    }


    @Test
    public void privateChatFromMyLettersSendsAndHintsAtTheReply() {
        // b is kept so the test can insert messages and read back what was sent.
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // A message from user 2 to user 1 gives the seeker a thread in My Letters.
            b.store.insert("walMessages", Backend.map("from", 2L, "to", 1L, "content", "简历已收到，方便面试吗？", "time", "2026-01-01 09:00:00"));
        }
        OldHost.loggedIn("seeker@pelratix.example");
        OldHost.mineTab().findViewById(R.id.mine_letters).performClick();
        WAL_MyLetters letters = OldHost.until(WAL_MyLetters.class);
        ListView threads = letters.findViewById(R.id.list_my_letters);
        // Waits until the adapter holds at least one row beyond its header and footer views.
        Wait.until(() -> threads.getAdapter() != null && threads.getAdapter().getCount() > threads.getHeaderViewsCount() + threads.getFooterViewsCount(), 5000);
        // The first real thread sits at position getHeaderViewsCount().
        shadowOf(threads).performItemClick(threads.getHeaderViewsCount());
        WAL_PrivateConservationActivity s = OldHost.until(WAL_PrivateConservationActivity.class);
        Wait.until(() -> !s.messages.isEmpty(), 5000);
        EditText msg = s.findViewById(R.id.wal_conversation_msg_edit);
        // Text made only of spaces is refused with a toast rather than sent.
        msg.setText("  ");
        s.findViewById(R.id.wal_conversation_send_btn).performClick();
        assertEquals("输入内容不能为空", Toasts.last());
        msg.setText("方便，明天上午可以。");
        s.findViewById(R.id.wal_conversation_send_btn).performClick();
        // The box empties once the send completes; the stored row must go to user 2, the peer of
        // the opened thread.
        Wait.until(() -> msg.getText().length() == 0, 5000);
        Map<String, Object> sent = b.store.first("walMessages", "content", "方便，明天上午可以。");
        assertEquals(2L, ((Number) sent.get("to")).longValue());

        synchronized (b.store) {
            // This reply arrives after the screen has loaded, so it shows only through the
            // new-message hint.
            b.store.insert("walMessages", Backend.map("from", 2L, "to", 1L, "content", "好的，明天见", "time", "2026-01-01 10:00:00"));
        }
        View hint = s.findViewById(R.id.newmsg_hint);
        // The hint gets a longer limit, 9000 ms, than the other waits in this test.
        Wait.until(() -> hint.getVisibility() == View.VISIBLE, 9000);
        hint.performClick();
        // Tapping the hint must append the reply as the last entry in messages.
        Wait.until(() -> "好的，明天见".equals(((MyLettersBean) s.messages.get(s.messages.size() - 1)).getContent()), 5000);
        s.findViewById(R.id.wal_info_conservation).findViewById(R.id.common_titlt_bar_back).performClick();
        // Leaving through the title bar's back button puts 54 under "trigger_id" in AppCache.
        assertEquals(54, AppCache.getInstance().getInt("trigger_id"));
    }

    @Test
    public void circleChatSendsAndOpensItsMembers() {
        OldHost.loggedIn("seeker@pelratix.example");
        // WAL_GroupConservationActivity reads this ChatBean from "chat"; its group id "7" decides
        // which circle's messages are sent and loaded.
        com.pelratix.job.bean.ChatBean circle = new com.pelratix.job.bean.ChatBean();
        circle.setGroupId("7");
        circle.setName("互联网圈");
        AppCache.getInstance().put("chat", circle);
        ActivityNavigator.getInstance().start(WAL_GroupConservationActivity.class);
        WAL_GroupConservationActivity s = OldHost.until(WAL_GroupConservationActivity.class);
        // Waits up to 10000 ms for the latest dialog to close before typing.
        Wait.until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10000);
        EditText msg = s.findViewById(R.id.wal_conversation_msg_edit);
        msg.setText("大家好");
        s.findViewById(R.id.wal_conversation_send_btn).performClick();
        Wait.until(() -> s.messages.stream().anyMatch(m -> "大家好".equals(((MyLettersBean) m).getContent())), 10000);
        // The stored row carries the group id "7" taken from the ChatBean.
        assertEquals("7", TestBackend.start().store.first("walMessages", "content", "大家好").get("groupId"));
        Backend b = TestBackend.start();
        synchronized (b.store) {
            b.store.insert("walMessages", Backend.map("from", 2L, "groupId", "7", "content", "欢迎新朋友", "time", "2026-01-02 09:00:00"));
        }
        // onRefresh must pick up the group message inserted after the first load.
        s.onRefresh();
        Wait.until(() -> s.messages.stream().anyMatch(m -> "欢迎新朋友".equals(((MyLettersBean) m).getContent())), 10000);
        // The title bar's right image opens the circle's member list.
        s.findViewById(R.id.wal_info_conservation).findViewById(R.id.common_titlt_bar_right_img).performClick();
        OldHost.until(com.pelratix.screen.dest.fragment.sociality.WAL_GroupMember.class);
    }

    @Test
    public void systemConversationShowsItsMessages() {
        OldHost.loggedIn("hr@pelratix.example");
        ChatSession chat = new ChatSession();
        // A ChatSession with peer "1" under "chat" selects the conversation the screen loads.
        chat.setPeerId("1");
        AppCache.getInstance().put("chat", chat);
        ActivityNavigator.getInstance().start(WAL_PelratixConservationActivity.class);
        WAL_PelratixConservationActivity s = OldHost.until(WAL_PelratixConservationActivity.class);
        Wait.until(() -> !s.messages.isEmpty(), 5000);
        ActivityNavigator.getInstance().start(WAL_InfoManagerList.class);
        ListView letters = OldHost.until(WAL_InfoManagerList.class).findViewById(R.id.wal_info_manager_listview);
        // The conversation list must hold exactly one row.
        assertEquals(1, letters.getAdapter().getCount());
    }

    @Test
    public void mapMarksAKnownCityAndSaysWhenNotFound() {
        OldHost.loggedIn("seeker@pelratix.example");
        // WAL_ShowOnMap reads area_name and location on start; 北京 must give one marker and a toast
        // whose latitude starts with 39.9.
        AppCache.getInstance().put("area_name", "北京");
        AppCache.getInstance().put("location", "海淀区中关村大街1号");
        ActivityNavigator.getInstance().start(WAL_ShowOnMap.class);
        WAL_ShowOnMap map = OldHost.until(WAL_ShowOnMap.class);
        assertEquals(1, ((MapView) map.findViewById(R.id.bmapView)).getMap().markers.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("纬度：39.9"));
        map.finish();
        // Only area_name changes; for 拉萨 no result is found, and the toast says so.
        AppCache.getInstance().put("area_name", "拉萨");
        ActivityNavigator.getInstance().start(WAL_ShowOnMap.class);
        OldHost.until(WAL_ShowOnMap.class);
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabHubsSwitchPagesWithTheirTabs() {
        OldHost.loggedIn("seeker@pelratix.example");
        // Each row holds a hub activity, its ViewPager id and the id of its second tab; the tab id
        // depends on whether the bar has 4, 3 or 2 tabs.
        Object[][] hubs = {{WAL_MyEmployeePositionManage.class, R.id.employee_position_vPager, R.id.common_top_tab4_bar_two},
                {WAL_MyPelratixPublished.class, R.id.employee_published_vPager, R.id.common_top_tab4_bar_two},
                {WAL_MyPelratixToPublish.class, R.id.employee_topublish_vPager, R.id.common_top_tab3_bar_two},
                {WAL_MyEmployeeBoleManage.class, R.id.employee_bole_vPager, R.id.common_top_tab3_bar_two},
                {WAL_MyAccountManage.class, R.id.account_vPager, R.id.common_top_tab2_bar_two}};
        for (Object[] h : hubs) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> cls = (Class<? extends android.app.Activity>) h[0];
            ActivityNavigator.getInstance().start(cls);
            android.app.Activity hub = OldHost.until(cls);
            ViewPager pager = hub.findViewById((Integer) h[1]);
            // Every hub opens on page 0, and a tap on the second tab must move it to page 1; the
            // class name labels a failing assertion.
            assertEquals(0, pager.getCurrentItem());
            hub.findViewById((Integer) h[2]).performClick();
            assertEquals(cls.getSimpleName(), 1, pager.getCurrentItem());
            hub.finish();
        }
    }
}
