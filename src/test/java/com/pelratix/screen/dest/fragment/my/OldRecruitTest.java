/*
 * Exercises the recruiter side of the older program inside OldHost. It covers the profile editor
 * and its sub-editors for basic info, hiring summary, education and work, the identity chooser,
 * and the position and resume hubs. Tests seed or remove rows in the test backend's store while
 * holding its lock, log in, start a screen through ActivityNavigator, and wait with until for it
 * to reach the top. Each editor is checked twice: by the toasts that reject bad input in a fixed
 * order, and by the stored row once input passes. Hub tests compare each pager page's row count
 * with counts taken from the store.
 */
package com.pelratix.screen.dest.fragment.my;

import static com.pelratix.job.testutil.OldHost.top;
import static com.pelratix.job.testutil.OldHost.until;
import static com.pelratix.screen.dest.fragment.my.OldResumeEditTest.clickText;
import static com.pelratix.screen.dest.fragment.my.OldResumeEditTest.date;
import static com.pelratix.job.testutil.Dialogs.pick;
import static com.pelratix.screen.dest.fragment.my.OldResumeEditTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.UserSession;
import com.android.screen.base.AppCache;
import com.android.framework.app.BaseViewManager;
import com.pelratix.job.R;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Toasts;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.fragment.my.photo.WAL_PicZoom;
import com.pelratix.screen.dest.fragment.my.recruit.*;
import com.pelratix.screen.dest.fragment.my.recruit.position.WAL_MyEmployerPositionManage;
import com.pelratix.screen.dest.fragment.my.recruit.resume.WAL_MyEmployerResumesManage;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchCompanyName;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchScroolName;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchlMajorName;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** The recruiter's profile, its editors, the identity choice and the hubs of the older program, opened in its host. */
@RunWith(RobolectricTestRunner.class)
public class OldRecruitTest {

    @After
    public void tearDown() {
        // Closing the host after each test means every editor call starts from a fresh login with
        // no screens left open.
        OldHost.close();
    }

    /** Logs in and opens the profile's editor (no cropped photo pending), once its sections' states have come. */
    private static WAL_EmployerResumeEdit editor(String email) {
        OldHost.loggedIn(email);
        // Clears any cropped bitmap a previous test left in AppCache before the editor opens.
        AppCache.getInstance().put("bitmap", null);
        ActivityNavigator.getInstance().start(WAL_EmployerResumeEdit.class);
        WAL_EmployerResumeEdit e = until(WAL_EmployerResumeEdit.class);
        // The education status text stays empty until the section states arrive from the backend,
        // so a non-empty value marks the editor as loaded; the wait allows up to 10 seconds.
        Wait.until(() -> text(e, R.id.employer_resume_edu_experience_status_txv).length() > 0, 10000);
        return e;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces the field's whole content at once, so calling type again on the same field
     * overwrites rather than appends.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Waits for the list that came back to have reloaded its rows (its loading dialog gone). */
    private static void reloaded() {
        // The latest dialog is taken to be the list's loading dialog, so this must run after the
        // reload has shown it and before any other dialog opens.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
    }

    private static Map<String, Object> profile(long uid) {
        // Returns the stored profile row itself, so values the editors save can be read from it
        // after their screens close.
        return TestBackend.start().store.first("walRecruits", "uid", uid);
    }

    @Test
    public void savedProfileShowsWithItsSummaryAndEntries() {
        Backend b = TestBackend.start();
        // Seeding under the store's lock keeps the backend from reading these tables halfway
        // through the change.
        synchronized (b.store) {
            // Removes any earlier uid 5 profile so that exactly one exists.
            b.store.delete("walRecruits", r -> Long.valueOf(5).equals(r.get("uid")));
            b.store.insert("walRecruits", Backend.map("uid", 5L, "name", "赵总", "gender", "M", "mobile", "13900000005", "location", "3301",
                    "location_name", "杭州", "tel", "0571-88886666", "hire_status", "1", "hire_status_name", "正在招聘", "industry", "101",
                    "industry_name", "互联网", "position", "501", "position_name", "Java开发", "brief", "招聘后端工程师"));
            // One work entry with an all-zero end date. With it, work reads complete, while
            // education, which has no entries, reads incomplete.
            b.store.insert("walWorks", Backend.map("uid", 5L, "company_name", "杭州星河网络有限公司", "position", "技术总监",
                    "description", "", "start_date", "2011-04-01", "end_date", "0000-00-00"));
        }
        WAL_EmployerResumeEdit e = editor("boss@pelratix.example");
        assertEquals("完整", text(e, R.id.employer_resume_work_experience_status_txv));
        assertEquals("不完整", text(e, R.id.employer_resume_edu_experience_status_txv));
        // Saving shows its success toast at once and then opens the profile view.
        e.findViewById(R.id.employer_resume_edit_save_btn).performClick();
        assertEquals("档案编辑保存成功", Toasts.last());
        WAL_EmployerResume v = until(WAL_EmployerResume.class);
        assertEquals("赵总", text(v, R.id.wal_my_employer_name));
        // The status label carries a trailing space, and the comparison is exact.
        assertEquals("审核通过 ", text(v, R.id.wal_my_employer_current_status));
        assertEquals("技术总监", text(v, R.id.wal_my_employer_position));
        assertEquals("正在招聘", text(v, R.id.wal_my_employer_resume_status));
        assertEquals("招聘后端工程师", text(v, R.id.wal_my_employer_resume_introduce));
        LinearLayout works = v.findViewById(R.id.wal_my_employer_edu_experience);
        // The first row of the experience container holds the company from the seeded work entry
        // in its first text view.
        assertTrue(((TextView) ((LinearLayout) works.getChildAt(0)).getChildAt(0)).getText().toString().contains("杭州星河网络有限公司"));
        // The title bar's right image leads back to the editor.
        v.findViewById(R.id.common_titlt_bar_right_img).performClick();
        until(WAL_EmployerResumeEdit.class);
    }

    @Test
    public void aProfileWithoutBasicInfoAndSummaryIsNotPassed() {
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // With uid 2's profile gone there is no basic info or summary, so saving leaves the
            // status as not submitted.
            b.store.delete("walRecruits", r -> Long.valueOf(2).equals(r.get("uid")));
        }
        editor("hr@pelratix.example").findViewById(R.id.employer_resume_edit_save_btn).performClick();
        assertEquals("未提交", text(until(WAL_EmployerResume.class), R.id.wal_my_employer_current_status));
    }

    @Test
    public void photoPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        WAL_EmployerResumeEdit e = editor("hunter@pelratix.example");
        File photo = new File(e.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider maps the picked URI to the PNG's path, and external storage is reported
        // mounted before the head image is tapped.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(photo.getPath()));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        e.findViewById(R.id.wal_employer_edit_head_img).performClick();
        // The pick intent is started from the base host activity, so its shadow is read; the
        // result is then delivered to the editor.
        ShadowActivity.IntentForResult pick = shadowOf(BaseViewManager.getBaseInstance()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(e).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        WAL_PicZoom crop = until(WAL_PicZoom.class);
        crop.findViewById(R.id.sure).performClick();
        // After the crop is confirmed, the basic-info editor is on top rather than the profile
        // editor.
        until(WAL_EmployerResumeEditBasicInfo.class);
        // The upload is looked for in walResumes, not walRecruits, under uid 4, with an image path
        // containing avatar-4-.
        Wait.until(() -> TestBackend.start().store.first("walResumes", "uid", 4L) != null
                && String.valueOf(TestBackend.start().store.first("walResumes", "uid", 4L).get("profile_img_big")).contains("/img/avatar-4-"), 5000);
    }

    /** The device's gallery: the picked image's path. */
    static class Gallery extends ContentProvider {
        /**
         * File path handed back for every picked image.
         */
        final String path;

        Gallery(String path) { this.path = path; }

        public boolean onCreate() { return true; }

        /**
         * Answers every query, whatever the URI, projection or selection, with one row holding
         * path under the DATA column. That is the column the pick result is resolved through.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }

        /**
         * Every URI is reported as PNG, whichever image was asked for.
         */
        public String getType(Uri uri) { return "image/png"; }

        /**
         * Writes are not served: insert returns null, and delete and update report zero rows.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void basicInfoNeedsAMobileAndAreaCodeThenIsKept() {
        WAL_EmployerResumeEdit e = editor("hunter@pelratix.example");
        e.findViewById(R.id.employer_resume_edit_basic_info).performClick();
        WAL_EmployerResumeEditBasicInfo s = until(WAL_EmployerResumeEditBasicInfo.class);
        assertEquals("王猎头", text(s, R.id.wal_employer_edit_basic_info_name));
        int save = R.id.wal_employer_edit_basic_info_save_btn;
        // Checks run in a fixed order: gender, then an 11-digit mobile (the 7-digit value is
        // refused), then area code, then the phone number's format.
        s.findViewById(save).performClick();
        assertEquals("请选择您的性别", Toasts.last());
        s.findViewById(R.id.wal_employer_edit_basic_female).performClick();
        type(s, R.id.wal_employer_edit_basic_ino_moble, "1390000");
        s.findViewById(save).performClick();
        assertEquals("请输入正确的手机号", Toasts.last());
        type(s, R.id.wal_employer_edit_basic_ino_moble, "13900000004");
        s.findViewById(R.id.wal_employer_edit_basic_info_livehood_layoutyout).performClick();
        pick("杭州");
        s.findViewById(save).performClick();
        assertEquals("请输入区号", Toasts.last());
        type(s, R.id.wal_employer_edit_basic_info_tel_left, "0571");
        type(s, R.id.wal_employer_edit_basic_info_tel_middle, "8888");
        // Choosing the HR option is what the final assertion sees as identity "2" on user 4.
        s.findViewById(R.id.wal_employer_edit_basic_info_hr).performClick();
        s.findViewById(save).performClick();
        // The phone-format check answers asynchronously, so its toast is awaited rather than read
        // at once.
        Wait.until(() -> "电话号码格式不正确".equals(Toasts.last()), 5000);
        type(s, R.id.wal_employer_edit_basic_info_tel_middle, "88886666");
        s.findViewById(save).performClick();
        Wait.until(() -> !(top() instanceof WAL_EmployerResumeEditBasicInfo), 5000);
        Map<String, Object> row = profile(4);
        assertEquals("F", row.get("gender"));
        assertEquals("13900000004", row.get("mobile"));
        assertEquals("杭州", row.get("location_name"));
        // tel joins area code, number and an empty extension with "-", giving 0571-88886666- with
        // a trailing dash.
        assertEquals("0571-88886666-", row.get("tel"));
        assertEquals("2", TestBackend.start().store.get("users", 4L).get("identity"));
    }

    @Test
    public void hiringSummaryIsTextCheckedThenKept() {
        WAL_EmployerResumeEdit e = editor("hunter@pelratix.example");
        e.findViewById(R.id.employer_resume_edit_hire_brief).performClick();
        WAL_EmployerResumeEditHireBrief s = until(WAL_EmployerResumeEditHireBrief.class);
        int save = R.id.wal_employer_edit_save_btn;
        // An untouched form is refused for its hiring status before anything else.
        s.findViewById(save).performClick();
        assertEquals("请选择招聘状态", Toasts.last());
        s.findViewById(R.id.wal_employer_edit_hire_status_layout).performClick();
        pick("正在招聘");
        s.findViewById(R.id.wal_employer_edit_industry_layout).performClick();
        pick("互联网");
        s.findViewById(R.id.wal_employer_edit_position_layout).performClick();
        pick("Java开发");
        type(s, R.id.wal_employer_edit_hire_brief, "详情请加微信号");
        s.findViewById(save).performClick();
        // The sensitive-word check answers asynchronously and names the offending word in its
        // toast.
        Wait.until(() -> "内容包含敏感词：微信号".equals(Toasts.last()), 5000);
        type(s, R.id.wal_employer_edit_hire_brief, "招聘Java工程师三名");
        s.findViewById(save).performClick();
        Wait.until(() -> !(top() instanceof WAL_EmployerResumeEditHireBrief), 5000);
        Map<String, Object> row = profile(4);
        assertEquals("正在招聘", row.get("hire_status_name"));
        assertEquals("Java开发", row.get("position_name"));
        assertEquals("招聘Java工程师三名", row.get("brief"));
    }

    @Test
    public void educationIsAddedEditedAndDeleted() {
        WAL_EmployerResumeEdit e = editor("hunter@pelratix.example");
        e.findViewById(R.id.employer_resume_edu_experience).performClick();
        WAL_EmployerResumeEditEduList list = until(WAL_EmployerResumeEditEduList.class);
        LinearLayout rows = list.findViewById(R.id.employee_my_resume_edit_edu_list_container);
        // Taken before adding, so the wait below can expect exactly one more row.
        int before = rows.getChildCount();
        list.findViewById(R.id.employee_my_resume_edit_edu_list_add).performClick();
        WAL_EmployerResumeAddOneEdu add = until(WAL_EmployerResumeAddOneEdu.class);
        int save = R.id.employee_my_resume_edit_edu_save_btn;
        add.findViewById(save).performClick();
        // The enrolment time is the first field checked.
        assertEquals("请选择入学时间", Toasts.last());
        add.findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout).performClick();
        date(2004, 9, 1);
        add.findViewById(R.id.wal_resume_edit_edu_graduate_time_layout).performClick();
        date(2008, 7, 1);
        add.findViewById(R.id.wal_resume_edit_edu_scrool_name).performClick();
        // search picks a school by keyword on the search screen, which then returns to the add
        // form.
        search(WAL_SearchScroolName.class, "同济");
        until(WAL_EmployerResumeAddOneEdu.class);
        add.findViewById(save).performClick();
        assertEquals("请输入专业名称", Toasts.last());
        add.findViewById(R.id.wal_resume_edit_edu_major).performClick();
        search(WAL_SearchlMajorName.class, "工商");
        until(WAL_EmployerResumeAddOneEdu.class).findViewById(save).performClick();
        until(WAL_EmployerResumeEditEduList.class);
        Wait.until(() -> rows.getChildCount() == before + 1, 5000);
        // The start date is unique among stored entries, so this finds the row just added. The
        // same map is later watched for the edit's effect.
        Map<String, Object> row = TestBackend.start().store.first("walEducations", "start_date", "2004-09-01");
        assertEquals("同济大学", row.get("school_name"));

        // The first row is the entry just added; editing it must change the stored major_name read
        // through row.
        rows.getChildAt(0).performClick();
        WAL_EmployerResumeEditEduDetail edit = until(WAL_EmployerResumeEditEduDetail.class);
        type(edit, R.id.wal_resume_edit_edu_major, "市场营销");
        edit.findViewById(save).performClick();
        until(WAL_EmployerResumeEditEduList.class);
        Wait.until(() -> "市场营销".equals(row.get("major_name")), 5000);
        // Waiting for the list to finish reloading keeps the long-press from landing on a row view
        // that is about to be replaced.
        reloaded();

        rows.getChildAt(0).performLongClick();
        // The long press opens a menu dialog, and clickText taps its delete item.
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "删除");
        Wait.until(() -> rows.getChildCount() == before, 5000);
        assertEquals(null, TestBackend.start().store.first("walEducations", "start_date", "2004-09-01"));
    }

    @Test
    public void workIsAddedEditedAndDeleted() {
        WAL_EmployerResumeEdit e = editor("hunter@pelratix.example");
        e.findViewById(R.id.employer_resume_work_experience).performClick();
        WAL_EmployerResumeEditWorkList list = until(WAL_EmployerResumeEditWorkList.class);
        list.findViewById(R.id.employee_my_resume_edit_work_list_add).performClick();
        WAL_EmployerResumeAddOneWork add = until(WAL_EmployerResumeAddOneWork.class);
        int save = R.id.employee_my_resume_edit_work_save_btn;
        add.findViewById(R.id.wal_resume_edit_work_time_to_attend_company_layout).performClick();
        date(2016, 5, 1);
        add.findViewById(R.id.wal_resume_edit_work_departure_time_layout).performClick();
        // A departure earlier than the joining time is refused on save.
        date(2014, 5, 1);
        add.findViewById(save).performClick();
        assertEquals("离职时间不能早于入职时间", Toasts.last());
        add.findViewById(R.id.wal_resume_edit_work_departure_time_layout).performClick();
        // Zeros leave the departure open. It is stored as an all-zero end date, and the detail
        // shows it as ongoing.
        date(0, 0, 0);
        add.findViewById(R.id.wal_resume_edit_work_company_name).performClick();
        search(WAL_SearchCompanyName.class, "金桥");
        until(WAL_EmployerResumeAddOneWork.class);
        add.findViewById(save).performClick();
        // The position field is checked only after the company has been chosen.
        assertEquals("请选择担任职务", Toasts.last());
        add.findViewById(R.id.wal_resume_edit_work_position_layout).performClick();
        pick("本科");
        add.findViewById(save).performClick();
        // After a new entry is saved, the editor returns straight to the profile editor rather
        // than the list, so the list is opened again below.
        WAL_EmployerResumeEdit back = until(WAL_EmployerResumeEdit.class);
        Map<String, Object> row = TestBackend.start().store.first("walWorks", "start_date", "2016-05-01");
        assertEquals("上海金桥银行股份有限公司", row.get("company_name"));
        assertEquals("0000-00-00", row.get("end_date"));

        back.findViewById(R.id.employer_resume_work_experience).performClick();
        WAL_EmployerResumeEditWorkList again = until(WAL_EmployerResumeEditWorkList.class);
        LinearLayout rows = again.findViewById(R.id.employee_my_resume_edit_work_list_container);
        rows.getChildAt(0).performClick();
        WAL_EmployerResumeEditWorkDetail edit = until(WAL_EmployerResumeEditWorkDetail.class);
        assertEquals("至今", text(edit, R.id.wal_resume_edit_work_departure_time));
        edit.findViewById(R.id.wal_resume_edit_work_position_layout).performClick();
        pick("Android开发");
        edit.findViewById(save).performClick();
        until(WAL_EmployerResumeEditWorkList.class);
        // The picked position label is stored under category.
        Wait.until(() -> "Android开发".equals(row.get("category")), 5000);
        reloaded();

        // Counted only now, after the reload, since the add already changed the number of rows.
        int before = rows.getChildCount();
        rows.getChildAt(0).performLongClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "删除");
        Wait.until(() -> rows.getChildCount() == before - 1, 5000);
        assertEquals(null, TestBackend.start().store.first("walWorks", "start_date", "2016-05-01"));
    }

    @Test
    public void identityChosenIsKeptByTheServer() {
        OldHost.loggedIn("hunter@pelratix.example");
        ActivityNavigator.getInstance().start(WAL_Identity_Choose.class);
        WAL_Identity_Choose s = until(WAL_Identity_Choose.class);
        // Choosing this option must set identity "3" both on the stored user and in the live
        // session.
        s.findViewById(R.id.choose_guan).performClick();
        Wait.until(() -> !(top() instanceof WAL_Identity_Choose), 5000);
        assertEquals("3", TestBackend.start().store.get("users", 4L).get("identity"));
        assertEquals("3", UserSession.current.getUserIdentity());
    }

    /** The rows of the hub's page of this class, once the pager holds it. */
    private static ListView page(ViewPager pager, String name) {
        // ViewPager builds only pages near the current item, so a page not yet created is not
        // among its children and the search returns null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getClass().getSimpleName().equals(name)) return (ListView) pager.getChildAt(i);
        }
        return null;
    }

    private static int rows(ViewPager pager, String name) {
        ListView l = page(pager, name);
        // -1 for a missing page never equals a real count, so the waits keep polling until the
        // page exists.
        return l == null ? -1 : l.getAdapter().getCount();
    }

    @Test
    public void positionHubListsOpenClosedAndDrafts() {
        Backend b = TestBackend.start();
        long open, closed;
        synchronized (b.store) {
            // Adds a draft, status 0, for hr 2, so the draft tab has at least one row.
            b.store.insert("positions", Backend.map("companyId", 1L, "hrUid", 2L, "position", "测试工程师", "status", 0L));
            // Expected counts come from the store: status 1 counts as open, statuses 2 and 3 count
            // as closed, both for hr 2.
            open = b.store.find("positions", p -> Long.valueOf(2).equals(p.get("hrUid")) && Long.valueOf(1).equals(p.get("status"))).size();
            closed = b.store.find("positions", p -> Long.valueOf(2).equals(p.get("hrUid")) && List.of(2L, 3L).contains(p.get("status"))).size();
        }
        OldHost.loggedIn("hr@pelratix.example");
        ActivityNavigator.getInstance().start(WAL_MyEmployerPositionManage.class);
        WAL_MyEmployerPositionManage s = until(WAL_MyEmployerPositionManage.class);
        ViewPager pager = s.findViewById(R.id.employer_position_vPager);
        Wait.until(() -> rows(pager, "OpenPositionFragment") == open && rows(pager, "ClosedPositionFragment") == closed, 5000);
        // Tab buttons are found by their integer tag; tag 2 selects the third page, the drafts.
        s.findViewById(R.id.wal_employer_position_manage_3_bar).findViewWithTag(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        Wait.until(() -> rows(pager, "DraftPositionFragment") >= 1, 5000);
        // Each draft row is the position title and company name joined by " · ".
        assertEquals("测试工程师 · 北京云帆科技有限公司", page(pager, "DraftPositionFragment").getAdapter().getItem(0));
    }

    @Test
    public void resumeHubListsApplicationsByHowFarTheyWent() {
        Backend b = TestBackend.start();
        synchronized (b.store) {
            // An application with status 4 for hr 2 belongs on the fourth tab, the archived list.
            b.store.insert("applies", Backend.map("positionId", 1L, "uid", 103L, "hrUid", 2L, "status", 4L, "time", "2024-05-01 09:00"));
        }
        OldHost.loggedIn("hr@pelratix.example");
        ActivityNavigator.getInstance().start(WAL_MyEmployerResumesManage.class);
        WAL_MyEmployerResumesManage s = until(WAL_MyEmployerResumesManage.class);
        ViewPager pager = s.findViewById(R.id.employer_resumes_vPager);
        s.findViewById(R.id.wal_employer_resumes_manage_4_bar).findViewWithTag(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        Wait.until(() -> rows(pager, "ArchivedResumesFragment") >= 1, 5000);
        ListView archived = page(pager, "ArchivedResumesFragment");
        // anyMatch is used because other archived applications may come before the inserted one.
        assertTrue(java.util.stream.IntStream.range(0, archived.getAdapter().getCount())
                .mapToObj(i -> archived.getAdapter().getItem(i)).anyMatch("陈静 · Java开发工程师"::equals));
    }
}
