/*
 * Drives the recruiter's candidate pools and resume screens under the Me tab against TestBackend,
 * checking both the screens and the stored rows. Each test puts a seeded apply row into the state
 * it needs with candidate(), then opens its pool and resume with open(). It acts through buttons
 * and dialogs using the MeScreens helpers and reads the row back with apply() or server(). As the
 * tests show, status moves from 1 to 2 when a contact is viewed. It also moves from 2 to 4 on
 * rejection, 2 to 3 on an interview, 7 to 6 on a download, and 4 to 5 on deletion.
 */
package com.pelratix.job.ui.my;

import static com.pelratix.job.ui.my.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.pelratix.job.R;
import com.pelratix.job.model.bean.ResumeBean;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.my.activity.ArrangedInterviewActivity;
import com.pelratix.job.ui.my.activity.DownloadResumeActivity;
import com.pelratix.job.ui.my.activity.IntentActivity;
import com.pelratix.job.ui.my.activity.ManageResumeActivity;
import com.pelratix.job.ui.my.activity.ResumeDetailActivity;
import com.pelratix.job.ui.my.activity.SendInterviewActivity;
import com.pelratix.job.ui.my.activity.SetNotFitActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.Backend;

/** The recruiter's candidate pools and resumes under "Me", from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CandidatesTest {
    /**
     * snapshot() runs in the field initializer, and JUnit creates a new instance for each test
     * method, so every test holds its own copy of the backend data to hand back afterwards.
     */
    private final String data = snapshot();

    @After
    public void putTheDataBack() {
        // JUnit runs this even when the test fails, so edits made by one test do not reach the
        // next.
        restore(data);
    }

    /** Puts the seeded resume row in the pool (and label), with no interview; the recruiter gets the download quota. */
    private static void candidate(int applyId, int uid, Integer positionId, int status, String state, int downloadQuota) {
        // The quota goes on user row 2, the recruiter whose id every apply row in these tests
        // carries as hrUid.
        server("users", 2, u -> u.put("downloadQuota", downloadQuota));
        Backend b = TestBackend.start();
        // Holds the store's monitor across the lookup, insert and edits so the row changes as one
        // step.
        synchronized (b.store) {
            Map<String, Object> a = b.store.get("applies", applyId);
            // A missing row is inserted under recruiter 2; an existing row keeps its other fields
            // and only gets status, state and the read flag set.
            if (a == null) a = b.store.insert("applies", Backend.map("id", applyId, "uid", uid, "hrUid", 2, "positionId", positionId, "time", "2024-05-01 10:00"));
            a.put("status", status);
            a.put("state", state);
            // isRead is reset to 0 so that a test can see opening the resume flip it.
            a.put("isRead", 0);
            // Interviews are matched on the string form of applyId, so a stored number or text id
            // matches alike; removing them means the candidate starts with no interview.
            b.store.delete("interviews", r -> String.valueOf(applyId).equals(String.valueOf(r.get("applyId"))));
        }
    }

    private static Map<String, Object> apply(int id) {
        // Returns the stored apply row, or null once the row is gone, as the removal test expects.
        return server("applies", id, null);
    }

    /** Opens the pool's row of the "Me" tab, then the resume of the candidate. */
    private static ResumeDetailActivity open(int poolRow, Class<? extends Activity> poolScreen, String name) {
        // Opens Me in recruiter mode, "2" being the MY_STATUS value the Me tab tests use for it,
        // and taps the given pool row.
        Activity pool = tap(openMe(RECRUITER, "2"), poolRow, poolScreen);
        ListView list = rows(pool, 1);
        int at = indexOf(list, name);
        // Clicks the row at the candidate's index; the detail title must read the name followed by
        // the resume suffix.
        list.performItemClick(row(list, at), at, 0);
        ResumeDetailActivity detail = AppHost.waitFor(ResumeDetailActivity.class);
        assertEquals(name + "的简历", text(detail.findViewById(R.id.common_title), R.id.title_text));
        return detail;
    }

    private static int indexOf(ListView list, String name) {
        // Scans the adapter items as ResumeBean and returns the first index with that name, or -1;
        // the removal tests assert -1 after leaving a pool.
        for (int i = 0; i < count(list); i++) if (name.equals(((ResumeBean) list.getAdapter().getItem(i)).getName())) return i;
        return -1;
    }

    private static void back(Activity screen) {
        click(screen.findViewById(R.id.back_img));
    }

    private static void dialed(Activity screen) {
        // The intent is read back from the shadow activity as the next one started, and the check
        // pins both the dial action and the number.
        Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    private static String button(Activity detail, int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    /** Picks the time in the picker the view opens and confirms it. */
    private static void pickTime(View timeView) {
        // The picker is confirmed unchanged, so the time is its starting value; the interview test
        // expects that value to begin with today's date.
        click(timeView);
        press(dialogWith("确定"), "确定");
    }

    @Test
    public void poolsPageThroughTheirResumesAndAnEmptyPoolSaysSo() {
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // 25 more talent rows for recruiter 2 make the pool span more than one page of 20;
            // moving every status 4 row to 5 empties the not-fit pool for the final check.
            for (int i = 0; i < 25; i++) b.store.insert("applies", Backend.map("uid", 2001 + i, "hrUid", 2, "status", 7, "time", "2020-01-01 10:00"));
            for (Map<String, Object> a : b.store.find("applies", "status", 4)) a.put("status", 5);
        }
        // Compared as strings so the match does not depend on the stored number type; this total,
        // seeded rows included, is what paging must reach.
        int total = b.store.find("applies", r -> "2".equals(String.valueOf(r.get("hrUid"))) && "7".equals(String.valueOf(r.get("status")))).size();
        MainActivity main = openMe(RECRUITER, "2");
        IntentActivity talents = tap(main, R.id.my_talent_pool, IntentActivity.class);
        assertEquals("意向人才库", text(talents.findViewById(R.id.title), R.id.title_text));
        ListView list = rows(talents, 20);
        assertEquals(20, count(list));
        // Scrolling to the last row keeps loading pages until the list holds every talent row
        // counted above.
        list.setSelection(count(list) - 1);
        Wait.until(() -> { AppHost.settle(); return count(list) == total; }, 10000);
        back(talents);
        AppHost.waitFor(MainActivity.class);
        // With no status 4 rows left, the not-fit pool shows its empty view.
        ManageResumeActivity empty = tap(main, R.id.viewNotMathResume, ManageResumeActivity.class);
        assertEquals("不合适的简历", text(empty.findViewById(R.id.title), R.id.title_text));
        Wait.until(() -> { AppHost.settle(); return empty.findViewById(R.id.nullView).isShown(); }, 10000);
    }

    @Test
    public void aPendingResumeIsReadAndItsContactOpened() {
        candidate(112, 102, 31, 1, null, 0);
        ResumeDetailActivity detail = open(R.id.viewTreatResume, ManageResumeActivity.class, "刘洋");
        WebView web = detail.findViewById(R.id.resume_web);
        Wait.until(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, 5000);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The resume web view loads the backend preview page for apply 112; only the prefix of the
        // URL is checked.
        assertTrue(url, url.startsWith(TestBackend.url() + "/api/resumePreviewPage?id=112"));
        // Opening the resume marks the row as read.
        assertEquals(1L, ((Number) apply(112).get("isRead")).longValue());
        assertEquals("查看联系方式", button(detail, R.id.first));
        // Viewing the contact moves the row from status 1 to 2 and turns the first button into the
        // interview action; the candidate then drops out of the pending pool.
        click(detail.findViewById(R.id.first));
        toast("查看成功");
        assertEquals("面试", button(detail, R.id.first));
        assertEquals(2L, ((Number) apply(112).get("status")).longValue());
        back(detail);
        ListView pending = rows(AppHost.waitFor(ManageResumeActivity.class), 0);
        assertEquals(-1, indexOf(pending, "刘洋"));
    }

    @Test
    public void aTalentPoolResumeIsDownloadedForACredit() {
        // A talent-pool row whose recruiter has one download left.
        candidate(118, 108, null, 7, null, 1);
        ResumeDetailActivity detail = open(R.id.my_talent_pool, IntentActivity.class, "郑爽");
        assertEquals("下载联系方式", button(detail, R.id.first));
        assertEquals("移除", button(detail, R.id.second));
        click(detail.findViewById(R.id.first));
        // After the confirm dialog, the download moves the row to status 6 and uses up the quota,
        // leaving 0.
        press(dialogWith("下载联系方式将扣除一个简历下载数，确认查看？"), "立即查看");
        toast("下载成功");
        assertEquals("面试", button(detail, R.id.first));
        assertEquals(6L, ((Number) apply(118).get("status")).longValue());
        assertEquals(0L, ((Number) server("users", 2, null).get("downloadQuota")).longValue());
    }

    @Test
    public void noDownloadsLeftOffersACallAndAFullCommunicatingPoolOffersToReleaseIt() {
        candidate(117, 107, null, 7, null, 0);
        ResumeDetailActivity detail = open(R.id.my_talent_pool, IntentActivity.class, "吴昊");
        click(detail.findViewById(R.id.first));
        press(dialogWith("下载联系方式将扣除一个简历下载数，确认查看？"), "立即查看");
        // With no downloads left, a second dialog offers a call; accepting it starts a dial intent
        // and the row stays at status 7.
        press(dialogWith("您剩余的简历下载数不足，请联系销售顾问（400-000-0000）购买更多下载数"), "立即联系");
        dialed(detail);
        assertEquals(7L, ((Number) apply(117).get("status")).longValue());

        candidate(111, 101, 1, 1, null, 0);
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // 50 more status 2 rows for recruiter 2 fill the communicating pool, so viewing a
            // pending contact first asks for places to be freed.
            for (int i = 0; i < 50; i++) b.store.insert("applies", Backend.map("uid", 3001 + i, "hrUid", 2, "status", 2, "time", "2020-01-01 10:00"));
        }
        ResumeDetailActivity pending = open(R.id.viewTreatResume, ManageResumeActivity.class, "王磊");
        click(pending.findViewById(R.id.first));
        press(dialogWith("您需要先处理释放待沟通简历中的名额才可以继续查看。"), "现在处理");
        // Choosing to handle it opens the communicating pool, and the pending row stays at status
        // 1.
        ManageResumeActivity communicating = AppHost.waitFor(ManageResumeActivity.class);
        assertEquals("待沟通的简历", text(communicating.findViewById(R.id.title), R.id.title_text));
        assertEquals(1L, ((Number) apply(111).get("status")).longValue());
    }

    @Test
    public void aCandidateIsRejectedWithAReasonAndADownloadedOneMarkedUnfit() {
        candidate(113, 103, 43, 2, null, 0);
        ResumeDetailActivity detail = open(R.id.viewCommunicationResume, ManageResumeActivity.class, "陈静");
        assertEquals("不合适", button(detail, R.id.second));
        click(detail.findViewById(R.id.second));
        SetNotFitActivity form = AppHost.waitFor(SetNotFitActivity.class);
        // Submitting with no reason is refused with a toast.
        click(form.findViewById(R.id.title_right_text));
        toast("请填写不合适原因");
        EditText reason = form.findViewById(R.id.not_fit_reason);
        // 210 copies of one character are typed; the field keeps 200 and the counter reads
        // 200/200, while a 6-character reason then reads 6/200.
        reason.setText(new String(new char[210]).replace('\0', '长'));
        assertEquals(200, reason.length());
        assertEquals("200/200", text(form.getWindow().getDecorView(), R.id.edit_text_counter));
        reason.setText("期望薪资过高");
        assertEquals("6/200", text(form.getWindow().getDecorView(), R.id.edit_text_counter));
        // Submitting returns to the same detail screen, whose second button now deletes; the row
        // is at status 4 with the reason stored.
        click(form.findViewById(R.id.title_right_text));
        AppHost.waitFor(ResumeDetailActivity.class);
        toast("设置成功");
        assertEquals("删  除", button(detail, R.id.second));
        assertEquals(4L, ((Number) apply(113).get("status")).longValue());
        assertEquals("期望薪资过高", apply(113).get("reason"));

        // A downloaded row at status 6 is marked unfit through a confirm dialog instead of a form;
        // only its state text changes, and the download pool row shows it.
        candidate(115, 105, null, 6, "已下载", 0);
        ResumeDetailActivity downloaded = open(R.id.my_download_resume, DownloadResumeActivity.class, "孙悦");
        click(downloaded.findViewById(R.id.second));
        press(dialogWith("确认这份简历不合适吗？"), "确认不合适");
        toast("设置成功");
        assertEquals("不合适", apply(115).get("state"));
        back(downloaded);
        ListView list = rows(AppHost.waitFor(DownloadResumeActivity.class), 1);
        assertEquals("不合适", text(row(list, indexOf(list, "孙悦")), R.id.status_text));
    }

    @Test
    public void candidatesAreRemovedFromTheNotFitAndTalentPools() {
        candidate(114, 104, 37, 4, null, 0);
        ResumeDetailActivity detail = open(R.id.viewNotMathResume, ManageResumeActivity.class, "赵敏");
        click(detail.findViewById(R.id.second));
        // Deleting from the not-fit pool moves the row to status 5 and drops it from that list.
        press(dialogWith("确认删除"), "删除");
        toast("删除成功");
        ListView notFit = rows(AppHost.waitFor(ManageResumeActivity.class), 0);
        assertEquals(-1, indexOf(notFit, "赵敏"));
        assertEquals(5L, ((Number) apply(114).get("status")).longValue());

        candidate(117, 107, null, 7, null, 0);
        ResumeDetailActivity talent = open(R.id.my_talent_pool, IntentActivity.class, "吴昊");
        click(talent.findViewById(R.id.second));
        // Removing a candidate from the talent pool deletes the apply row itself, so apply returns
        // null.
        press(dialogWith("确认要移除"), "立即联系");
        toast("移除成功");
        ListView talents = rows(AppHost.waitFor(IntentActivity.class), 0);
        assertEquals(-1, indexOf(talents, "吴昊"));
        assertNull(apply(117));
    }

    @Test
    public void anInterviewInvitationIsSentWithThePickedTime() {
        candidate(113, 103, 43, 2, null, 0);
        ResumeDetailActivity detail = open(R.id.viewCommunicationResume, ManageResumeActivity.class, "陈静");
        click(detail.findViewById(R.id.first));
        // The invitation form opens prefilled from the backend: the contact, the receiver as name
        // with e-mail, a topic made of the position title plus the interview suffix, and the
        // recruiter's account as the phone.
        press(dialogWith("通知面试"), "通知面试");
        SendInterviewActivity form = AppHost.waitFor(SendInterviewActivity.class);
        Wait.until(() -> { AppHost.settle(); return text(form.getWindow().getDecorView(), R.id.contacts).equals("李经理"); }, 10000);
        View root = form.getWindow().getDecorView();
        assertEquals("陈静(seeker103@pelratix.example)", text(root, R.id.receive_user));
        assertEquals("Android开发工程师面试", text(root, R.id.main_topic));
        assertEquals("13800000002", text(root, R.id.contact_phone));
        click(form.findViewById(R.id.title_right_text));
        // On send, the extra message is checked before the interview time.
        toast("补充内容不能为空");
        ((EditText) form.findViewById(R.id.add_msg)).setText("请带上作品集");
        click(form.findViewById(R.id.title_right_text));
        toast("请选择面试时间");
        pickTime(form.findViewById(R.id.interview_time));
        LocalDate today = LocalDate.now();
        // The expected prefix is built from LocalDate's int getters, so month and day carry no
        // zero padding, for example month 5 appears as "5", followed by a space.
        assertTrue(text(root, R.id.interview_time), text(root, R.id.interview_time).startsWith(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth() + " "));
        // Sending moves the row to status 3 and stores an interview whose add_msg and time match
        // what the form showed.
        click(form.findViewById(R.id.title_right_text));
        toast("发送面试成功");
        AppHost.waitFor(ResumeDetailActivity.class);
        assertEquals("查看面试信息", button(detail, R.id.second));
        assertEquals(3L, ((Number) apply(113).get("status")).longValue());
        Map<String, Object> iv = TestBackend.start().store.first("interviews", "applyId", 113);
        assertEquals("请带上作品集", iv.get("add_msg"));
        assertEquals(text(root, R.id.interview_time), iv.get("time"));
        // The candidate now sits in the arranged pool; its second button reopens the invitation
        // read-only, with the submit button hidden.
        ResumeDetailActivity arranged = open(R.id.viewInterviewNomalResume, ManageResumeActivity.class, "陈静");
        assertEquals("查看面试信息", button(arranged, R.id.second));
        click(arranged.findViewById(R.id.second));
        SendInterviewActivity sent = AppHost.waitFor(SendInterviewActivity.class);
        Wait.until(() -> { AppHost.settle(); return text(sent.getWindow().getDecorView(), R.id.add_msg).equals("请带上作品集"); }, 10000);
        assertFalse(sent.findViewById(R.id.title_right_text).isShown());
    }

    @Test
    public void aDownloadedCandidateIsInvitedByUidAndTheRowSaysSo() {
        // This row has no position, so the topic is not prefilled and sending asks for it once the
        // message and time are filled in.
        candidate(115, 105, null, 6, "已下载", 0);
        ResumeDetailActivity detail = open(R.id.my_download_resume, DownloadResumeActivity.class, "孙悦");
        click(detail.findViewById(R.id.first));
        press(dialogWith("通知面试"), "通知面试");
        SendInterviewActivity form = AppHost.waitFor(SendInterviewActivity.class);
        Wait.until(() -> { AppHost.settle(); return text(form.getWindow().getDecorView(), R.id.contacts).equals("李经理"); }, 10000);
        ((EditText) form.findViewById(R.id.add_msg)).setText("周五上午");
        pickTime(form.findViewById(R.id.interview_time));
        click(form.findViewById(R.id.title_right_text));
        toast("主题不能为空");
        ((EditText) form.findViewById(R.id.main_topic)).setText("设计师面试");
        click(form.findViewById(R.id.title_right_text));
        toast("发送面试成功");
        AppHost.waitFor(ResumeDetailActivity.class);
        // For a downloaded row, the invitation changes the state text, which shows on the second
        // button and later on the pool row, and stores the typed subject.
        assertEquals("已安排面试", button(detail, R.id.second));
        assertEquals("已安排面试", apply(115).get("state"));
        assertEquals("设计师面试", TestBackend.start().store.first("interviews", "applyId", 115).get("subject"));
        // The second button then reopens the sent invitation read-only.
        click(detail.findViewById(R.id.second));
        SendInterviewActivity sent = AppHost.waitFor(SendInterviewActivity.class);
        Wait.until(() -> { AppHost.settle(); return text(sent.getWindow().getDecorView(), R.id.main_topic).equals("设计师面试"); }, 10000);
        assertFalse(sent.findViewById(R.id.title_right_text).isShown());
        // Back is pressed from the form and then from the detail screen to return to the download
        // pool.
        back(sent);
        AppHost.waitFor(ResumeDetailActivity.class);
        back(detail);
        ListView list = rows(AppHost.waitFor(DownloadResumeActivity.class), 1);
        assertEquals("已安排面试", text(row(list, indexOf(list, "孙悦")), R.id.status_text));
    }

    @Test
    public void anInterviewArrangedOutsideTheAppIsRecorded() {
        candidate(111, 101, 1, 2, null, 0);
        ResumeDetailActivity detail = open(R.id.viewCommunicationResume, ManageResumeActivity.class, "王磊");
        click(detail.findViewById(R.id.first));
        press(dialogWith("标记为已安排面试"), "标记为已安排面试");
        ArrangedInterviewActivity form = AppHost.waitFor(ArrangedInterviewActivity.class);
        View root = form.getWindow().getDecorView();
        Wait.until(() -> { AppHost.settle(); return text(root, R.id.contact).equals("李经理"); }, 10000);
        ((EditText) form.findViewById(R.id.phone)).setText("");
        click(form.findViewById(R.id.title_right_text));
        toast("联系电话不能为空");
        ((EditText) form.findViewById(R.id.phone)).setText("13912345678");
        pickTime(form.findViewById(R.id.time));
        click(form.findViewById(R.id.title_right_text));
        toast("发送面试成功");
        AppHost.waitFor(ResumeDetailActivity.class);
        assertEquals("查看面试信息", button(detail, R.id.second));
        // The record keeps the typed phone with recorded set to 1, and like a sent invitation it
        // moves the row to status 3.
        Map<String, Object> iv = TestBackend.start().store.first("interviews", "applyId", 111);
        assertEquals("13912345678", iv.get("telephone"));
        assertEquals(1L, ((Number) iv.get("recorded")).longValue());
        assertEquals(3L, ((Number) apply(111).get("status")).longValue());
    }
}
