/*
 * Drives the newer app's resume screens end to end under Robolectric. Each test starts the app,
 * walks from the main screen's 我的 tab through the resume preview and hub to one section's list and
 * editor, fills the form, and checks both the toast the save raises and the row the in-process
 * backend's store then holds. The helpers share one pattern: every click is followed by
 * AppHost.settle, and anything asynchronous is awaited with until, which settles before each poll.
 * All tests but the new-user one log in as the fixed seeker account, which is created on first use
 * and reused afterwards.
 */
package com.pelratix.job.ui.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.library.navigation.MenuControl;
import com.android.library.util.PrefKey;
import com.android.library.util.SharedPreferenceTool;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.login.LoginJobsTest;
import com.pelratix.job.ui.login.activity.RegisterActivity;
import com.pelratix.job.ui.main.MainJobsTest;
import com.pelratix.job.ui.main.activity.MainActivity;
import com.pelratix.job.ui.photo.activity.PicZoomActivity;
import com.pelratix.job.ui.resume.activity.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Store;

/** The resume jobs of the newer app, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {
    /** A job seeker of these tests alone, so the resume they write changes no other test's account. */
    private static final String SEEKER = "13800000009";

    /**
     * Looks up the seeker account and, if the store has none, inserts it with a password. It holds
     * the store's monitor throughout, so the lookup and the insert act as one step for any other
     * code that locks the store. Returns the account's id, which the storage helpers match rows
     * against.
     */
    private static Object seekerId() {
        Backend b = TestBackend.start();
        synchronized (b.store) {
            Map<String, Object> u = b.findAccount(SEEKER);
            if (u == null) {
                u = b.store.insert("users", Backend.map("user", "李雷", "mobile", SEEKER, "email", "lilei@pelratix.example"));
                b.setPassword(u, "123456");
            }
            return u.get("id");
        }
    }

    /** Launcher, "我的" tab, "我的简历" once the server's switches are kept: the resume's page. */
    private static ResumePreviewActivity openPreview() {
        // Makes sure the seeker account exists before the app logs in with that number.
        seekerId();
        AppHost.start(SEEKER);
        MainActivity main = AppHost.waitFor(MainActivity.class);
        click(main, R.id.main_tab_my);
        // Waits for the 我的 tab to show a completeness text and for the resume switch preference to
        // leave -1, so the resume click below acts on a switch value that has been set rather than
        // the unset one.
        until(() -> main.findViewById(R.id.my_integrity) != null && ((TextView) main.findViewById(R.id.my_integrity)).length() > 0
                && SharedPreferenceTool.getInt(SharedPreferenceTool.RESUME_SWITCH) != -1);
        click(main, R.id.my_resume);
        return AppHost.waitFor(ResumePreviewActivity.class);
    }

    /** The preview's "编辑": my resume with its section rows. */
    private static MyResumeActivity openHub() {
        // title_right_text is the preview's 编辑 button;
        // withTheServersResumeSwitchOffThePreviewHasNoEdit shows it hidden when the switch is off.
        openPreview().findViewById(R.id.title_right_text).performClick();
        return AppHost.waitFor(MyResumeActivity.class);
    }

    /** My resume, then one of its section rows ("更多" first for the rows it folds away). */
    private static <T extends Activity> T openSection(int row, Class<T> screen) {
        MyResumeActivity hub = openHub();
        // Rows folded under 更多 report isShown false, so the fold is opened first; a row that is
        // already visible is clicked directly.
        if (!hub.findViewById(row).isShown()) {
            click(hub, R.id.layout_my_resume_more);
        }
        click(hub, row);
        return AppHost.waitFor(screen);
    }

    /**
     * Polls the condition, running AppHost.settle before every check so pending UI work and
     * replies are processed between polls; gives up at the 10000 limit passed to Wait.until.
     */
    private static void until(BooleanSupplier condition) {
        Wait.until(() -> {
            AppHost.settle();
            return condition.getAsBoolean();
        }, 10000);
    }

    /**
     * Each click settles afterwards, so the next lookup sees the screen the click led to.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.settle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the newest toast's text from its custom layout's tv_toast_text; returns null when no
     * toast has been shown since the last ShadowToast.reset.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    /** Saves the form and returns what it toasted. */
    private static String save(Activity form) {
        // Clearing the toasts first makes the wait below end on this save's toast, not on one left
        // by an earlier save on the same form.
        ShadowToast.reset();
        click(form, R.id.compile_resume_save_btn);
        until(() -> toast() != null);
        return toast();
    }

    /**
     * month is 1-based while DatePickerDialog takes a 0-based month, so pickMonth(form, id, 2014,
     * 7) sets July 1 2014, which the basic info test expects back as 2014.07; the day is always 1.
     */
    private static void pickMonth(Activity form, int id, int year, int month) {
        click(form, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    /**
     * item is the 0-based position in the list dialog that the click opens.
     */
    private static void choose(Activity form, int id, int item) {
        click(form, id);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        AppHost.settle();
    }

    /** On the keyword picker: types the keyword and taps the suggestion at the position. */
    private static void pick(String keyword, int position) {
        // Suggestions arrive asynchronously, so the tap waits for the list to fill; position
        // counts from 0, so pick("大学", 1) takes the second suggestion.
        ResumeFilterActivity filter = AppHost.waitFor(ResumeFilterActivity.class);
        type(filter, R.id.edit_resume_filter, keyword);
        ListView list = filter.findViewById(R.id.list_view);
        until(() -> list.getCount() > 0);
        list.performItemClick(null, position, 0);
        AppHost.settle();
    }

    /** The list screen once its rows show the text. */
    private static <T extends Activity> T listShowing(Class<T> screen, String text) {
        T list = AppHost.waitFor(screen);
        // A list screen reloads its rows after an editor saves, so the rows' texts are polled
        // until the text appears.
        until(() -> AppHost.texts(list.findViewById(R.id.layout_resume_list_items)).contains(text));
        return list;
    }

    /**
     * Clicks the first row whose texts contain the text, and fails with an AssertionError when no
     * row does.
     */
    private static void openRow(Activity list, String text) {
        ViewGroup rows = list.findViewById(R.id.layout_resume_list_items);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The seeker's saved entry of the section whose field holds the value, or null. */
    private static Map<String, Object> stored(String section, String field, String value) {
        // Scans every resume_items row. uid is compared with Store.same, and value is the receiver
        // of equals, so a row missing the field simply does not match.
        for (Map<String, Object> row : TestBackend.start().store.all("resume_items")) {
            if (Store.same(row.get("uid"), seekerId()) && section.equals(row.get("section")) && value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Returns the store's first row of the table that belongs to the seeker; the tests wait for it
     * to become non-null after a save.
     */
    private static Map<String, Object> storedRecord(String table) {
        return TestBackend.start().store.first(table, "uid", seekerId());
    }

    /**
     * Checks that a section row opens its editor and comes back, then picks a photo from the
     * gallery, crops it and waits for the upload.
     */
    @Test
    public void photoIsCroppedAndUploadedAndSectionRowsOpenTheirEditors() throws Exception {
        MyResumeActivity hub = openHub();
        until(() -> AppHost.texts(hub.getWindow().getDecorView()).contains("李雷"));
        click(hub, R.id.include_my_resume_work_experience);
        AppHost.waitFor(CompileResumeWorkActivity.class);
        MenuControl.getInstance().back();
        AppHost.waitFor(MyResumeActivity.class);

        click(hub, R.id.img_my_resume_photo);
        // The photo dialog's item 1 leads to the gallery pick, as the ACTION_PICK assertion below
        // confirms.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        AppHost.settle();
        // A 640 by 300 JPEG is written to a temp file and returned as the pick's result.
        File picture = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick was started for a result from the host activity, so the result is delivered
        // through that activity's shadow.
        Activity host = AppViewManager.getInstance();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        PicZoomActivity crop = AppHost.waitFor(PicZoomActivity.class);
        // a photo twice as wide as the 320-pixel screen is decoded at half its size
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) crop.findViewById(R.id.img_pic_zoom)).getDrawable();
        assertEquals(320, ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getWidth());
        click(crop, R.id.btn_pic_zoom_confirm);

        AppHost.waitFor(MyResumeActivity.class);
        // The upload lands asynchronously, so the test waits for the seeker's resume_photos row.
        until(() -> storedRecord("resume_photos") != null);
        String photo = (String) storedRecord("resume_photos").get("photo");
        // The stored photo is Base64 text. Its second decoded byte is 0xD8, part of the JPEG
        // start-of-image marker FF D8, which shows the uploaded data is a JPEG.
        byte[] jpeg = android.util.Base64.decode(photo, android.util.Base64.DEFAULT);
        assertEquals(0xd8, jpeg[1] & 0xff);
    }

    /**
     * Drives the basic info form through a bad email, then a bad phone, then a valid save, and
     * checks the stored values.
     */
    @Test
    public void basicInfoRefusesABadEmailAndPhoneThenSaves() {
        BasicInfoActivity form = openSection(R.id.include_my_resume_basic_info, BasicInfoActivity.class);
        // The form loads the saved record asynchronously, so typing waits until the loaded phone
        // shows the seeker's number.
        until(() -> text(form, R.id.edit_my_basic_info_phone).equals(SEEKER));
        click(form, R.id.btn_my_basic_info_female);
        click(form, R.id.text_my_basic_info_birth_day);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a 0-based month, so 5 is June and the stored birthday reads 1992-6-18.
        birthday.updateDate(1992, 5, 18);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        pickMonth(form, R.id.text_my_basic_info_work_time, 2014, 7);
        type(form, R.id.text_my_basic_info_mail_address, "北京市海淀区");
        type(form, R.id.edit_my_basic_info_self_evaluation, "踏实肯干");

        // The seeker's phone number is not an email, so the first save is refused on the email.
        type(form, R.id.edit_my_basic_info_mail, SEEKER);
        assertEquals("请输入正确的邮箱", save(form));
        type(form, R.id.edit_my_basic_info_mail, "zhang@pelratix.example");
        // A seven-digit number is refused as a phone.
        type(form, R.id.edit_my_basic_info_phone, "1380000");
        assertEquals("请输入正确的手机号", save(form));
        type(form, R.id.edit_my_basic_info_phone, SEEKER);
        assertEquals("保存成功", save(form));

        Map<String, Object> basic = storedRecord("resume_basic");
        assertEquals("F", basic.get("gender"));
        assertEquals("1992-6-18", basic.get("birthday"));
        assertEquals("zhang@pelratix.example", basic.get("email"));
        assertEquals("2014.07", basic.get("workTime"));
        AppHost.waitFor(MyResumeActivity.class);
    }

    @Test
    public void basicInfoNameMustHaveTwoToFiveCharacters() {
        BasicInfoActivity form = openSection(R.id.include_my_resume_basic_info, BasicInfoActivity.class);
        until(() -> text(form, R.id.edit_my_basic_info_phone).equals(SEEKER));
        for (String name : new String[] {"张", "欧阳明日大侠"}) {
            type(form, R.id.edit_my_basic_info_name, name);
            assertEquals("请输入您的真实姓名", save(form));
        }
        // Gender and the picker's default birthday are set before the last save, which is refused
        // on the email "none" rather than on the name.
        click(form, R.id.btn_my_basic_info_male);
        click(form, R.id.text_my_basic_info_birth_day);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        type(form, R.id.edit_my_basic_info_mail, "none");
        type(form, R.id.edit_my_basic_info_name, "欧阳明日侠");
        assertEquals("请输入正确的邮箱", save(form));
    }

    @Test
    public void jobIntentionIsSavedAndShownAgain() {
        IntentionActivity form = openSection(R.id.include_my_resume_job_intent, IntentionActivity.class);
        type(form, R.id.edit_intention_position, "Android工程师");
        type(form, R.id.edit_intention_city, "杭州");
        type(form, R.id.edit_intention_salary, "15k-25k");
        assertEquals("保存成功", save(form));
        assertEquals("杭州", storedRecord("resume_intention").get("city"));

        // A successful save returns to the hub, from which the same row reopens the editor.
        MyResumeActivity hub = AppHost.waitFor(MyResumeActivity.class);
        click(hub, R.id.include_my_resume_job_intent);
        IntentionActivity again = AppHost.waitFor(IntentionActivity.class);
        until(() -> text(again, R.id.edit_intention_position).equals("Android工程师"));
        assertEquals("15k-25k", text(again, R.id.edit_intention_salary));
    }

    @Test
    public void workEntryIsAddedWithAPickedCompanyEditedAndDeleted() {
        CompileResumeWorkActivity list = openSection(R.id.include_my_resume_work_experience, CompileResumeWorkActivity.class);
        click(list, R.id.btn_resume_list_add);
        CompileWorkActivity form = AppHost.waitFor(CompileWorkActivity.class);
        assertEquals("请输入公司名称", save(form));
        click(form, R.id.text_work_company_select);
        // The first suggestion for 云帆 fills the company field with its full name.
        pick("云帆", 0);
        AppHost.waitFor(CompileWorkActivity.class);
        assertEquals("北京云帆科技有限公司", text(form, R.id.text_work_company_select));
        pickMonth(form, R.id.text_work_from_time_select, 2011, 3);
        pickMonth(form, R.id.text_work_to_time_select, 2016, 7);
        // Position item 2 is stored as 产品经理, as the assertion below checks.
        choose(form, R.id.text_work_position_select, 2);
        choose(form, R.id.text_work_industry_select, 1);
        assertEquals("请输入工作描述", save(form));
        type(form, R.id.edit_work_description, "负责招聘产品");
        assertEquals("保存成功", save(form));
        // The row is looked up by its description here. After the edit below it is looked up by
        // startTime, because the description has changed.
        Map<String, Object> row = stored("work", "describe", "负责招聘产品");
        assertEquals("2011.03", row.get("startTime"));
        assertEquals("产品经理", row.get("position"));

        // List rows show the entry's range as start-end in year.month form, and that text is how
        // the row is found to reopen it.
        list = listShowing(CompileResumeWorkActivity.class, "2011.03-2016.07");
        openRow(list, "2011.03-2016.07");
        CompileWorkActivity edit = AppHost.waitFor(CompileWorkActivity.class);
        assertEquals("负责招聘产品", text(edit, R.id.edit_work_description));
        type(edit, R.id.edit_work_description, "负责招聘产品和运营");
        assertEquals("保存成功", save(edit));
        assertEquals("负责招聘产品和运营", stored("work", "startTime", "2011.03").get("describe"));

        list = listShowing(CompileResumeWorkActivity.class, "2011.03-2016.07");
        openRow(list, "2011.03-2016.07");
        CompileWorkActivity delete = AppHost.waitFor(CompileWorkActivity.class);
        ShadowToast.reset();
        // On an existing entry, title_right_text deletes it; the toast 删除成功 marks the delete as
        // done before the store is checked.
        click(delete, R.id.title_right_text);
        until(() -> "删除成功".equals(toast()));
        assertNull(stored("work", "startTime", "2011.03"));
    }

    @Test
    public void educationEntryNeedsSchoolMajorDegreeAndMode() {
        CompileResumeEducationActivity list = openSection(R.id.include_my_resume_education_experience,
                CompileResumeEducationActivity.class);
        click(list, R.id.btn_resume_list_add);
        CompileEducationActivity form = AppHost.waitFor(CompileEducationActivity.class);
        click(form, R.id.text_education_school_select);
        pick("大学", 1);
        // The school pick leaves the picker, so the form is awaited again before the major picker
        // is opened.
        click(AppHost.waitFor(CompileEducationActivity.class), R.id.text_education_major_select);
        pick("软件", 0);
        AppHost.waitFor(CompileEducationActivity.class);
        pickMonth(form, R.id.text_education_from_time_select, 2007, 9);
        pickMonth(form, R.id.text_education_to_time_select, 2011, 7);
        assertEquals("请选择学历", save(form));
        // Degree item 3 is stored as 本科, and the 统招 yes button is stored as isCommon "1".
        choose(form, R.id.text_education_education_select, 3);
        assertEquals("请选择是否统招", save(form));
        click(form, R.id.btn_education_mode_true);
        assertEquals("保存成功", save(form));
        Map<String, Object> row = stored("education", "school", "清华大学");
        assertEquals("软件工程", row.get("major"));
        assertEquals("本科", row.get("degree"));
        assertEquals("1", row.get("isCommon"));
        listShowing(CompileResumeEducationActivity.class, "清华大学");
    }

    @Test
    public void projectAndTrainingEntriesAreSaved() {
        CompileResumeProjectActivity projects = openSection(R.id.include_my_resume_project_experience,
                CompileResumeProjectActivity.class);
        click(projects, R.id.btn_resume_list_add);
        CompileProjectActivity project = AppHost.waitFor(CompileProjectActivity.class);
        type(project, R.id.edit_train_name, "招聘客户端");
        pickMonth(project, R.id.text_train_from_time_select, 2015, 2);
        pickMonth(project, R.id.text_train_to_time_select, 2015, 11);
        // A name and dates alone are refused for the missing core skills.
        assertEquals("请输入核心技能", save(project));
        type(project, R.id.edit_train_organization, "Java, Android");
        type(project, R.id.edit_train_content, "客户端开发");
        assertEquals("保存成功", save(project));
        assertEquals("Java, Android", stored("project", "name", "招聘客户端").get("skill"));
        listShowing(CompileResumeProjectActivity.class, "招聘客户端");

        // Goes back from the project list to the hub to open the training section.
        MenuControl.getInstance().back();
        MyResumeActivity hub = AppHost.waitFor(MyResumeActivity.class);
        click(hub, R.id.include_my_resume_train_experience);
        CompileResumeTrainActivity trainings = AppHost.waitFor(CompileResumeTrainActivity.class);
        click(trainings, R.id.btn_resume_list_add);
        CompileTrainActivity training = AppHost.waitFor(CompileTrainActivity.class);
        type(training, R.id.edit_train_name, "产品经理课程");
        // A training needs a start time; this is checked before the dates are picked.
        assertEquals("请选择开始时间", save(training));
        pickMonth(training, R.id.text_train_from_time_select, 2012, 4);
        pickMonth(training, R.id.text_train_to_time_select, 2012, 8);
        type(training, R.id.edit_train_organization, "职业培训中心");
        type(training, R.id.edit_train_content, "需求分析");
        assertEquals("保存成功", save(training));
        assertEquals("2012.08", stored("train", "name", "产品经理课程").get("endTime"));
        listShowing(CompileResumeTrainActivity.class, "职业培训中心");
    }

    @Test
    public void skillNeedsALevelAndIsEdited() {
        CompileResumeJobSkillActivity list = openSection(R.id.include_my_resume_work_skills,
                CompileResumeJobSkillActivity.class);
        click(list, R.id.btn_resume_list_add);
        CompileSkillActivity form = AppHost.waitFor(CompileSkillActivity.class);
        type(form, R.id.edit_skill_name, "Photoshop");
        assertEquals("请选择技能熟练程度", save(form));
        click(form, R.id.btn_skill_level_proficiency_more);
        assertEquals("保存成功", save(form));
        assertEquals("3", stored("skill", "name", "Photoshop").get("level"));

        list = listShowing(CompileResumeJobSkillActivity.class, "精通");
        openRow(list, "Photoshop");
        CompileSkillActivity edit = AppHost.waitFor(CompileSkillActivity.class);
        // Reopening the entry preselects the button of the stored level.
        assertTrue(edit.findViewById(R.id.btn_skill_level_proficiency_more).isSelected());
        click(edit, R.id.btn_skill_level_know);
        assertEquals("保存成功", save(edit));
        assertEquals("1", stored("skill", "name", "Photoshop").get("level"));
        listShowing(CompileResumeJobSkillActivity.class, "了解");
    }

    @Test
    public void certificateAndCustomSectionAreSavedAndDeleted() {
        CompileResumeCertificateActivity certificates = openSection(R.id.include_my_resume_certificates,
                CompileResumeCertificateActivity.class);
        click(certificates, R.id.btn_resume_list_add);
        CompileCertificateActivity certificate = AppHost.waitFor(CompileCertificateActivity.class);
        assertEquals("请输入证书名称", save(certificate));
        type(certificate, R.id.edit_certificate_name, "英语六级");
        assertEquals("保存成功", save(certificate));
        assertNotNull(stored("certificate", "name", "英语六级"));
        listShowing(CompileResumeCertificateActivity.class, "英语六级");

        MenuControl.getInstance().back();
        MyResumeActivity hub = AppHost.waitFor(MyResumeActivity.class);
        click(hub, R.id.include_my_resume_custom);
        CompileResumeCustomActivity customs = AppHost.waitFor(CompileResumeCustomActivity.class);
        click(customs, R.id.btn_resume_list_add);
        CompileCustomActivity custom = AppHost.waitFor(CompileCustomActivity.class);
        type(custom, R.id.edit_custom_title, "志愿者经历");
        assertEquals("请输入内容", save(custom));
        type(custom, R.id.edit_custom_content, "社区义务支教");
        assertEquals("保存成功", save(custom));
        customs = listShowing(CompileResumeCustomActivity.class, "社区义务支教");
        // The list is awaited by the content text but the row is opened by its title; openRow
        // finding it shows that the title is among the row's texts.
        openRow(customs, "志愿者经历");
        CompileCustomActivity delete = AppHost.waitFor(CompileCustomActivity.class);
        assertEquals("社区义务支教", text(delete, R.id.edit_custom_content));
        ShadowToast.reset();
        click(delete, R.id.title_right_text);
        until(() -> "删除成功".equals(toast()));
        assertNull(stored("custom", "name", "志愿者经历"));
    }

    @Test
    public void keywordPickerListsTheServersNamesAndTakesATypedOne() {
        CompileResumeEducationActivity list = openSection(R.id.include_my_resume_education_experience,
                CompileResumeEducationActivity.class);
        click(list, R.id.btn_resume_list_add);
        CompileEducationActivity form = AppHost.waitFor(CompileEducationActivity.class);
        click(form, R.id.text_education_major_select);
        ResumeFilterActivity filter = AppHost.waitFor(ResumeFilterActivity.class);
        type(filter, R.id.edit_resume_filter, "工程");
        ListView names = filter.findViewById(R.id.list_view);
        until(() -> names.getCount() > 0);
        for (int i = 0; i < names.getCount(); i++) {
            assertTrue(((String) names.getItemAtPosition(i)).contains("工程"));
        }
        type(filter, R.id.edit_resume_filter, "考古学");
        click(filter, R.id.text_resume_filter_done);
        AppHost.waitFor(CompileEducationActivity.class);
        assertEquals("考古学", text(form, R.id.text_education_major_select));
    }

    @Test
    public void aNewUserEditsFromThePreviewAndTheMeTabsCompletenessRises() {
        String phone = "13710000051";
        // The register flow uses LoginJobsTest's helpers; the code typed is the one the backend
        // recorded for this number.
        LoginJobsTest.click(LoginJobsTest.openLogin(), R.id.login_btn_register);
        RegisterActivity reg = AppHost.waitFor(RegisterActivity.class);
        type(reg, R.id.register_edit_phone, phone);
        LoginJobsTest.click(reg, R.id.register_button_send_code);
        until(() -> TestBackend.lastCode(phone) != null);
        type(reg, R.id.register_edit_code, TestBackend.lastCode(phone));
        type(reg, R.id.register_edit_password, "secret1");
        LoginJobsTest.click(reg, R.id.register_btn_register);
        MainActivity main = AppHost.waitFor(MainActivity.class);
        until(() -> main.findViewById(R.id.my_integrity) != null && text(main, R.id.my_integrity).equals("0%"));
        click(main, R.id.my_resume);
        click(AppHost.waitFor(ResumePreviewActivity.class), R.id.title_right_text);
        click(AppHost.waitFor(MyResumeActivity.class), R.id.include_my_resume_basic_info);
        BasicInfoActivity basic = AppHost.waitFor(BasicInfoActivity.class);
        until(() -> text(basic, R.id.edit_my_basic_info_phone).equals(phone));
        type(basic, R.id.edit_my_basic_info_name, "韩梅梅");
        click(basic, R.id.btn_my_basic_info_female);
        click(basic, R.id.text_my_basic_info_birth_day);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // In the 0-based picker, month 2 is March.
        birthday.updateDate(1995, 2, 1);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickMonth(basic, R.id.text_my_basic_info_work_time, 2017, 7);
        type(basic, R.id.text_my_basic_info_mail_address, "上海市");
        type(basic, R.id.edit_my_basic_info_self_evaluation, "认真");
        type(basic, R.id.edit_my_basic_info_mail, "han@pelratix.example");
        assertEquals("保存成功", save(basic));
        click(AppHost.waitFor(MyResumeActivity.class), R.id.include_my_resume_work_experience);
        click(AppHost.waitFor(CompileResumeWorkActivity.class), R.id.btn_resume_list_add);
        CompileWorkActivity work = AppHost.waitFor(CompileWorkActivity.class);
        click(work, R.id.text_work_company_select);
        pick("云帆", 0);
        AppHost.waitFor(CompileWorkActivity.class);
        pickMonth(work, R.id.text_work_from_time_select, 2011, 3);
        pickMonth(work, R.id.text_work_to_time_select, 2016, 7);
        choose(work, R.id.text_work_position_select, 2);
        choose(work, R.id.text_work_industry_select, 1);
        type(work, R.id.edit_work_description, "负责招聘产品");
        assertEquals("保存成功", save(work));

        // backTo returns straight to the main screen, past the resume screens.
        MenuControl.getInstance().backTo(MainActivity.class);
        AppHost.waitFor(MainActivity.class);
        // The 我的 tab's contentView is passed to MainJobsTest.pull, after which the completeness
        // text is polled.
        MainJobsTest.pull(main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content).getView().findViewById(R.id.contentView));
        until(() -> text(main, R.id.my_integrity).equals("22%"));
    }

    @Test
    public void withTheServersResumeSwitchOffThePreviewHasNoEdit() {
        Map<String, Object> switches = TestBackend.start().store.all("switches").get(0);
        switches.put("resume", 0);
        try {
            ResumePreviewActivity preview = openPreview();
            // The preview is a WebView; its last loaded URL must be the backend's resumePage with
            // a sessid parameter.
            String url = shadowOf((android.webkit.WebView) preview.findViewById(R.id.common_web_view)).getLastLoadedUrl();
            assertTrue(url.startsWith(TestBackend.url() + "/api/resumePage?sessid="));
            assertFalse(preview.findViewById(R.id.title_right_text).isShown());
        } finally {
            switches.put("resume", 1);
        }
    }

    @Test
    public void aRefusedSaveIsToldAndTheFormStays() {
        CompileResumeJobSkillActivity list = openSection(R.id.include_my_resume_work_skills,
                CompileResumeJobSkillActivity.class);
        click(list, R.id.btn_resume_list_add);
        CompileSkillActivity form = AppHost.waitFor(CompileSkillActivity.class);
        type(form, R.id.edit_skill_name, "Excel");
        click(form, R.id.btn_skill_level_proficiency);
        MyApplication.clearSession();
        PrefKey.putString(PrefKey.SESSION_ID, "expired");
        assertEquals("请先登录", save(form));
        assertTrue(AppHost.current() instanceof CompileSkillActivity);
        assertNull(stored("skill", "name", "Excel"));
    }
}
