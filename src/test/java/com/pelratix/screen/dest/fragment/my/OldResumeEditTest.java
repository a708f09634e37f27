/*
 * Exercises the older program's resume editors under Robolectric through OldHost. hub logs an
 * account in and drops its integrity to 0, so the contact detail's 查看联系方式 offers 立即更新; it then
 * follows that dialog to the resume hub. Each test opens one editor, trips its validation toasts,
 * fills it through the shared pick, date and search helpers, and checks the backend store's
 * walResumes, walEducations or walWorks rows. closeHost runs after every test, so each test's call
 * to hub starts again from the login.
 */
package com.pelratix.screen.dest.fragment.my;

import static com.pelratix.job.testutil.OldHost.top;
import static com.pelratix.job.testutil.OldHost.until;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.testutil.Dialogs;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Toasts;
import com.pelratix.job.testutil.Wait;

import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchCompanyName;
import com.pelratix.screen.dest.fragment.sociality.WAL_Attention;
import com.pelratix.screen.dest.fragment.sociality.WAL_Contacts_Detail;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchScroolName;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchlMajorName;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** My resume's editors of the older program, opened from the host as the resume hub opens them. */
@RunWith(RobolectricTestRunner.class)
public class OldResumeEditTest {
    @After
    public void closeHost() {
        OldHost.close();
    }


    /**
     * The resume hub as the program reaches it from its main screen: 我的 → 我的关注 → the first person → 查看联系方式,
     * which, while the account's resume fails the check, offers 立即更新.
     */
    static WAL_MyResumeEdit hub(String email) {
        // Setting integrity to 0 on the account is what makes the contact check below fail and
        // show the update dialog.
        OldHost.loggedIn(email);
        TestBackend.start().findAccount(email).put("integrity", 0);
        OldHost.mineTab().findViewById(R.id.mine_attention).performClick();
        ListView people = until(WAL_Attention.class).findViewById(R.id.frg_suit_postion_listview);
        // The attention list loads asynchronously; its first item must be a ContactBean before it
        // is clicked.
        Wait.until(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0 && people.getAdapter().getItem(0) instanceof ContactBean, 5000);
        people.performItemClick(null, 0, 0);
        until(WAL_Contacts_Detail.class).findViewById(R.id.contacts_detail_look).performClick();
        // The dialog's message is compared exactly, and then its positive button opens the hub.
        Wait.until(() -> "您的招聘档案还未审核通过，是否更新并提交招聘档案？".equals(Dialogs.message()), 5000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return until(WAL_MyResumeEdit.class);
    }

    /**
     * Reads the walResumes row with uid 1 fresh on each call, so later assertions see values saved
     * since.
     */
    private static Map<String, Object> resumeRow() {
        return TestBackend.start().store.first("walResumes", "uid", 1);
    }

    @Test
    public void basicInfoIsCheckedThenSaved() {
        hub("seeker@pelratix.example").findViewById(R.id.employee_my_resume_edit_basic_info).performClick();
        WAL_MyResumeEditBasicInfo s = until(WAL_MyResumeEditBasicInfo.class);
        assertEquals("张三", ((EditText) s.findViewById(R.id.wal_resume_edit_basic_info_name)).getText().toString());
        EditText mobile = s.findViewById(R.id.wal_resume_edit_basic_info_mobile);
        mobile.setText("1380000");
        s.findViewById(R.id.employee_my_resume_edit_basic_info_save_btn).performClick();
        assertEquals("请输入正确的手机号", Toasts.last());
        mobile.setText("13800000001");
        EditText self = s.findViewById(R.id.wal_resume_edit_basic_info_self_estimate);
        self.setText("");
        s.findViewById(R.id.employee_my_resume_edit_basic_info_save_btn).performClick();
        assertEquals("请填写您的自我评价", Toasts.last());
        self.setText("可代开发票");
        s.findViewById(R.id.employee_my_resume_edit_basic_info_save_btn).performClick();
        Wait.until(() -> "内容包含敏感词：代开发票".equals(Toasts.last()), 5000);
        ((EditText) s.findViewById(R.id.wal_resume_edit_basic_info_name)).setText("张小三");
        self.setText("认真负责");
        s.findViewById(R.id.employee_my_resume_edit_basic_info_save_btn).performClick();
        // The row is polled until the new name lands, and then the self comment from the same save
        // is read.
        Wait.until(() -> "张小三".equals(resumeRow().get("user_name")), 5000);
        assertEquals("认真负责", resumeRow().get("self_comment"));
    }

    @Test
    public void newUserSavesBasicInfoOnceWorkStartAndResidenceAreChosen() {
        hub("hr@pelratix.example").findViewById(R.id.employee_my_resume_edit_basic_info).performClick();
        WAL_MyResumeEditBasicInfo s = until(WAL_MyResumeEditBasicInfo.class);
        s.findViewById(R.id.wal_resume_edit_basic_info_birthday_layout).performClick();
        date(1985, 6, 1);
        ((EditText) s.findViewById(R.id.wal_resume_edit_basic_info_self_estimate)).setText("认真负责");
        s.findViewById(R.id.employee_my_resume_edit_basic_info_save_btn).performClick();
        assertEquals("请选择参加工作时间", Toasts.last());
        s.findViewById(R.id.wal_resume_edit_basic_info_day_attend_work_layout).performClick();
        date(2008, 7, 1);
        s.findViewById(R.id.wal_resume_edit_basic_info_livehood_layout).performClick();
        pick("杭州");
        s.findViewById(R.id.wal_resume_edit_basic_info_household_layout).performClick();
        pick("成都");
        s.findViewById(R.id.employee_my_resume_edit_basic_info_save_btn).performClick();
        until(WAL_MyResumeEdit.class);
        Map<String, Object> row = TestBackend.start().store.first("walResumes", "uid", 2);
        assertEquals("2008", row.get("work_years_new"));
        assertEquals("杭州 成都", row.get("region_name") + " " + row.get("household_name"));
    }

    /** Picks the option of a picker list (an AlertDialog with items) once it shows. */
    static void pick(String name) {
        // Waits for a showing list dialog, asserts that the name is among its items (listing the
        // items in the failure message), and clicks it by index.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = java.util.Arrays.asList(shadowOf(d).getItems());
        assertTrue(name + " in " + items, items.contains(name));
        shadowOf(d).clickOnItem(items.indexOf(name));
    }

    /** Sets the date picker that shows to y-m-d and confirms, or takes its "至今". */
    static void date(int y, int m, int d) {
        // A y of 0 takes the neutral button, which the work test shows writes 至今. Otherwise m is
        // 1-based and lowered by one for updateDate. Idling the main looper runs whatever the
        // button posted.
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        if (y == 0) {
            p.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        } else {
            p.updateDate(y, m - 1, d);
            p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Types into a name search and takes the first name it offers. */
    static void search(Class<? extends android.app.Activity> screen, String keyword) {
        // The company, school and major search screens share the same edit and list ids, so one
        // helper serves all three; it waits for the first result and clicks position 0.
        android.app.Activity s = until(screen);
        ((EditText) s.findViewById(R.id.wal_search_company_name_edit)).setText(keyword);
        ListView list = s.findViewById(R.id.wal_search_company_name_show);
        Wait.until(() -> list.getAdapter().getCount() > 0, 5000);
        shadowOf(list).performItemClick(0);
    }

    @Test
    public void jobIntentionNeedsEveryFieldAndTakesThePickers() {
        hub("hr@pelratix.example").findViewById(R.id.employee_my_resume_edit_job_intent).performClick();
        WAL_MyResumeEditJobIntent s = until(WAL_MyResumeEditJobIntent.class);
        s.findViewById(R.id.employee_my_resume_edit_job_intent_save_btn).performClick();
        assertEquals("请选择求职状态", Toasts.last());
        String[][] fields = {{"job_status", "暂时不想找工作"}, {"industry", "互联网"}, {"position", "Java开发"}, {"area", "杭州"},
                {"salary", "10k-15k"}, {"ready_time", "一周内"}};
        int[] rows = {R.id.wal_resume_edit_job_intent_job_status_layout, R.id.wal_resume_edit_job_intent_industry_layout,
                R.id.wal_resume_edit_job_intent_position_layout, R.id.wal_resume_edit_job_intent_area_layout,
                R.id.wal_resume_edit_job_intent_salary_layout, R.id.wal_resume_edit_job_intent_ready_time_layout};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            pick(fields[i][1]);
        }
        assertEquals("杭州", ((TextView) s.findViewById(R.id.wal_resume_edit_job_intent_area)).getText().toString());
        s.findViewById(R.id.employee_my_resume_edit_job_intent_save_btn).performClick();
        // The editor closes after a successful save, so its leaving the top marks the save as
        // done. The intention is stored as a nested map in the uid 2 resume row.
        Wait.until(() -> !(top() instanceof WAL_MyResumeEditJobIntent), 5000);
        @SuppressWarnings("unchecked")
        Map<String, Object> saved = (Map<String, Object>) TestBackend.start().store.first("walResumes", "uid", 2).get("intention");
        assertEquals("暂时不想找工作", saved.get("intention_text"));
        assertEquals("杭州", saved.get("location_name"));
        assertEquals("10k-15k", saved.get("salary_tip"));
    }

    @Test
    public void educationIsAddedWithSearchedNamesInDateOrderThenEditedAndDeleted() throws Exception {
        WAL_MyResumeEdit hub = hub("hr@pelratix.example");
        hub.findViewById(R.id.employee_my_resume_education_experience).performClick();
        WAL_MyResumeEditEduList list = until(WAL_MyResumeEditEduList.class);
        int before = ((LinearLayout) list.findViewById(R.id.employee_my_resume_edit_edu_list_container)).getChildCount();
        list.findViewById(R.id.employee_my_resume_edit_edu_list_add).performClick();
        WAL_MyResumeAddOneEdu add = until(WAL_MyResumeAddOneEdu.class);
        add.findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout).performClick();
        // September of next year is after today, so the enrollment date is refused. Next, a
        // graduation in 2012 before an enrollment in 2013 is refused.
        date(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, 9, 1);
        add.findViewById(R.id.employee_my_resume_edit_edu_save_btn).performClick();
        assertEquals("入学时间不能晚于今天", Toasts.last());
        add.findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout).performClick();
        date(2013, 9, 1);
        add.findViewById(R.id.wal_resume_edit_edu_graduate_time_layout).performClick();
        date(2012, 7, 1);
        add.findViewById(R.id.employee_my_resume_edit_edu_save_btn).performClick();
        assertEquals("毕业时间不能早于入学时间", Toasts.last());
        add.findViewById(R.id.wal_resume_edit_edu_graduate_time_layout).performClick();
        date(2016, 7, 1);
        add.findViewById(R.id.wal_resume_edit_edu_scrool_name).performClick();
        search(WAL_SearchScroolName.class, "复旦");
        until(WAL_MyResumeAddOneEdu.class);
        assertEquals("复旦大学", ((EditText) add.findViewById(R.id.wal_resume_edit_edu_scrool_name)).getText().toString());
        add.findViewById(R.id.wal_resume_edit_edu_major).performClick();
        // a keyword cleared before its answer comes leaves the list empty
        java.lang.reflect.Field queue = com.pelratix.job.net.api.WalClient.class.getDeclaredField("queue");
        queue.setAccessible(true);
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        ((com.android.volley.RequestQueue) queue.get(null)).addRequestFinishedListener(r -> answered.incrementAndGet());
        EditText major = until(WAL_SearchlMajorName.class).findViewById(R.id.wal_search_company_name_edit);
        major.setText("金融");
        major.setText("");
        // Once that single reply is in, the list must still be empty: the reply for the cleared
        // keyword is not shown.
        Wait.until(() -> answered.get() == 1, 5000);
        assertEquals(0, ((ListView) top().findViewById(R.id.wal_search_company_name_show)).getAdapter().getCount());
        search(WAL_SearchlMajorName.class, "金融");
        until(WAL_MyResumeAddOneEdu.class);
        add.findViewById(R.id.wal_resume_edit_edu_background_layout).performClick();
        pick("硕士");
        add.findViewById(R.id.employee_my_resume_edit_edu_save_btn).performClick();
        until(WAL_MyResumeEditEduList.class);
        // start_date is stored as year-month-day, so 2013-09-01 is the enrollment date picked
        // above.
        Map<String, Object> row = TestBackend.start().store.first("walEducations", "school_name", "复旦大学");
        assertEquals("金融学", row.get("major_name"));
        assertEquals("2013-09-01", row.get("start_date"));
        assertEquals("硕士", row.get("degree_name"));
        LinearLayout rows = list.findViewById(R.id.employee_my_resume_edit_edu_list_container);
        Wait.until(() -> rows.getChildCount() == before + 1, 5000);

        // Index 0 is the new entry, as the assertion on row after the edit shows. That assertion
        // reads the same map without a new lookup, so the store updates that map in place.
        rows.getChildAt(0).performClick();
        WAL_MyResumeEditEduDetail edit = until(WAL_MyResumeEditEduDetail.class);
        ((EditText) edit.findViewById(R.id.wal_resume_edit_edu_major)).setText("会计学");
        edit.findViewById(R.id.employee_my_resume_edit_edu_save_btn).performClick();
        until(WAL_MyResumeEditEduList.class);
        assertEquals("会计学", row.get("major_name"));
        // Finishing the list returns to the hub, which then marks education 完整 while work stays
        // 不完整.
        list.finish();
        TextView eduDone = until(WAL_MyResumeEdit.class).findViewById(R.id.employee_my_resume_education_experience_if);
        Wait.until(() -> "完整".contentEquals(eduDone.getText()), 5000);
        assertEquals("不完整", ((TextView) hub.findViewById(R.id.employee_my_resume_work_experience_if)).getText().toString());

        hub.findViewById(R.id.employee_my_resume_education_experience).performClick();
        LinearLayout again = until(WAL_MyResumeEditEduList.class).findViewById(R.id.employee_my_resume_edit_edu_list_container);
        // The list's loading dialog must close first, so that the latest dialog after the long
        // click is the row's menu.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        again.getChildAt(0).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        clickText(d.findViewById(android.R.id.content), "删除");
        // The store is searched by identity with row, so only the removal of that entry ends the
        // wait.
        Wait.until(() -> TestBackend.start().store.find("walEducations", r -> r == row).isEmpty(), 10000);
        Wait.until(() -> again.getChildCount() == before, 10000);
    }

    @Test
    public void workIsAddedUntilNowThenEditedAndDeleted() {
        hub("seeker@pelratix.example").findViewById(R.id.employee_my_resume_work_experience).performClick();
        WAL_MyResumeEditWorkList list = until(WAL_MyResumeEditWorkList.class);
        list.findViewById(R.id.employee_my_resume_edit_work_list_add).performClick();
        WAL_MyResumeAddOneWork add = until(WAL_MyResumeAddOneWork.class);
        add.findViewById(R.id.wal_resume_edit_work_time_to_attend_company_layout).performClick();
        date(2015, 3, 1);
        add.findViewById(R.id.wal_resume_edit_work_departure_time_layout).performClick();
        date(0, 0, 0);
        assertEquals("至今", ((TextView) add.findViewById(R.id.wal_resume_edit_work_departure_time)).getText().toString());
        add.findViewById(R.id.employee_my_resume_edit_work_save_btn).performClick();
        assertEquals("请输入公司名称", Toasts.last());
        add.findViewById(R.id.wal_resume_edit_work_company_name).performClick();
        until(WAL_SearchCompanyName.class).findViewById(R.id.wal_search_company_name_cancel).performClick();
        assertEquals("", ((TextView) until(WAL_MyResumeAddOneWork.class).findViewById(R.id.wal_resume_edit_work_company_name)).getText().toString());
        add.findViewById(R.id.wal_resume_edit_work_company_name).performClick();
        search(WAL_SearchCompanyName.class, "云帆");
        until(WAL_MyResumeAddOneWork.class);
        add.findViewById(R.id.wal_resume_edit_work_industry_layout).performClick();
        pick("电子商务");
        add.findViewById(R.id.wal_resume_edit_work_position_layout).performClick();
        pick("Android开发");
        EditText title = add.findViewById(R.id.wal_resume_edit_work_position_edit);
        assertEquals("Android开发", title.getText().toString());
        title.setText("移动端组长");
        ((EditText) add.findViewById(R.id.wal_resume_edit_work_describe)).setText("负责客户端开发。");
        add.findViewById(R.id.employee_my_resume_edit_work_save_btn).performClick();
        until(WAL_MyResumeEditWorkList.class);
        Map<String, Object> row = TestBackend.start().store.first("walWorks", "start_date", "2015-03-01");
        assertEquals("北京云帆科技有限公司", row.get("company_name"));
        assertEquals("0000-00-00", row.get("end_date"));
        assertEquals("电子商务", row.get("company_trade_ids_name"));

        LinearLayout rows = list.findViewById(R.id.employee_my_resume_edit_work_list_container);
        // Waits for two or more rows; the assertion after the edit shows that index 0 is the entry
        // added here.
        Wait.until(() -> rows.getChildCount() >= 2, 5000);
        rows.getChildAt(0).performClick();
        WAL_MyResumeEditWorkDetail edit = until(WAL_MyResumeEditWorkDetail.class);
        ((EditText) edit.findViewById(R.id.wal_resume_edit_work_describe)).setText("负责客户端与接口开发。");
        edit.findViewById(R.id.employee_my_resume_edit_work_save_btn).performClick();
        until(WAL_MyResumeEditWorkList.class);
        assertEquals("负责客户端与接口开发。 移动端组长", row.get("description") + " " + row.get("position"));

        rows.getChildAt(0).performLongClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "删除");
        Wait.until(() -> TestBackend.start().store.first("walWorks", "start_date", "2015-03-01") == null, 5000);
    }

    /** Clicks the view under root that shows this text. */
    static void clickText(View root, String text) {
        // findViewsWithText matches views whose text contains the string, ignoring case, so the
        // exact-text check clicks only a view reading exactly the text; when none does, nothing is
        // clicked.
        java.util.ArrayList<View> found = new java.util.ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
    }
}
