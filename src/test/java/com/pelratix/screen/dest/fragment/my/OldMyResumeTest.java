/*
 * Checks the job seeker's resume screen and its editor in the older program, run inside OldHost
 * with the test backend's store acting as server. Each test logs in as one account, fetches the
 * resume through ResumeQueryApi into AppCache, and only then starts the screen. It drives taps and
 * activity results and checks both the views and the store rows they change. The avatar test
 * writes the camera's image file itself, registers a gallery provider, and delivers each activity
 * result by hand, since no camera or picker app runs under Robolectric.
 */
package com.pelratix.screen.dest.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.framework.app.BaseViewManager;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.net.service.resume.ResumeQueryApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.testutil.Dialogs;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Toasts;
import com.pelratix.job.testutil.Wait;
import com.pelratix.screen.dest.fragment.my.photo.WAL_PicZoom;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** My resume and its editing hub in the older program, from the host. */
@RunWith(RobolectricTestRunner.class)
public class OldMyResumeTest {
    @After
    public void closeHost() {
        // Closing the host after each test means the next login starts from no open screens.
        OldHost.close();
    }


    /** My resume as a screen opening it leaves it in AppCache, then the screen. */
    private static WAL_MyEmployeeResume myResume() {
        // Clearing the key first makes the wait below see only this fetch's result, not a resume
        // cached by an earlier call.
        AppCache.getInstance().put("resume", null);
        ResumeQueryApi.getInstance().requestResume(new ReturnApiResult<ResumeData>() {
            protected void onSucceed(ResumeData data) { AppCache.getInstance().put("resume", data); }

            // A failure leaves the key null, so the wait times out after 5 seconds instead of
            // opening the screen without data.
            protected void onFailed(String code, String message) {}
        });
        Wait.until(() -> AppCache.getInstance().get("resume") != null, 5000);
        ActivityNavigator.getInstance().start(WAL_MyEmployeeResume.class);
        return OldHost.until(WAL_MyEmployeeResume.class);
    }

    @Test
    public void myResumeShowsAndRefreshesOnce() {
        OldHost.loggedIn("seeker@pelratix.example");
        // row is the store's own map, so the removals and puts below change what the backend
        // serves next.
        Map<String, Object> row = TestBackend.start().store.first("walResumes", "uid", 1);
        WAL_MyEmployeeResume s = myResume();
        assertEquals(row.get("user_name"), ((TextView) s.findViewById(R.id.resume_user_name_text_view)).getText().toString());
        assertEquals("13800000001", ((TextView) s.findViewById(R.id.resume_user_mobile_text_view)).getText().toString());
        assertEquals("100%", ((TextView) s.findViewById(R.id.employee_resume_completence_text)).getText().toString());
        java.util.List<String> shown = com.pelratix.job.testutil.AppHost.texts(s.findViewById(R.id.wal_employee_resume));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("正在找工作", "互联网", "北京", "5k-10k", "踏实肯干，善于沟通。")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("北京云帆科技有限公司")));
        // With refreshed removed, the first tap succeeds and the backend stamps today's date. The
        // second tap on the same day is refused with a different toast.
        row.remove("refreshed");
        s.findViewById(R.id.wal_employee_resume_refresh).performClick();
        Wait.until(() -> "刷新成功".equals(Toasts.last()), 5000);
        assertEquals(LocalDate.now().toString(), row.get("refreshed"));
        s.findViewById(R.id.wal_employee_resume_refresh).performClick();
        Wait.until(() -> "您今天已经刷新过简历了".equals(Toasts.last()), 5000);
        // the photo shows when fetched, and again from the memory cache when the resume opens anew
        row.put("profile_img_big", TestBackend.url() + "/img/topic-1.png");
        // Each pass finishes the current screen and waits until it leaves the top before
        // reopening, so myResume returns a fresh instance. Requiring a width of 16 tells the
        // decoded image apart from any other drawable; both passes must reach it.
        WAL_MyEmployeeResume again = s;
        for (int i = 0; i < 2; i++) {
            again.finish();
            Wait.until(() -> !(OldHost.top() instanceof WAL_MyEmployeeResume), 5000);
            again = myResume();
            ImageView avatar = again.avatarImage;
            Wait.until(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16, 5000);
        }
    }

    @Test
    public void incompleteOrNotSeekingResumeLeadsToTheEditor() {
        // This account's record is incomplete, so the refresh is refused with a prompt instead of
        // a success toast.
        OldHost.loggedIn("hr@pelratix.example");
        myResume().findViewById(R.id.wal_employee_resume_refresh).performClick();
        Wait.until(() -> "您的求职档案还不完善，刷新简历请先完善求职档案。".equals(Dialogs.message()), 5000);
        // The prompt's positive button leads into the resume editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WAL_MyResumeEdit edit = OldHost.until(WAL_MyResumeEdit.class);
        Wait.until(() -> "不完整".equals(((TextView) edit.findViewById(R.id.employee_my_resume_education_experience_if)).getText().toString()), 5000);
        assertEquals("对所有伯乐公开", ((TextView) edit.findViewById(R.id.employee_my_resume_edit_job_intent_privicy_policy_txv)).getText().toString());
        // The host is closed before switching accounts, so the second login's screens share
        // nothing with the first.
        OldHost.close();

        OldHost.loggedIn("seeker@pelratix.example");
        @SuppressWarnings("unchecked")
        Map<String, Object> intention = (Map<String, Object>) TestBackend.start().store.first("walResumes", "uid", 1).get("intention");
        intention.put("intention_text", "暂时不想找工作");
        try {
            myResume().findViewById(R.id.wal_employee_resume_refresh).performClick();
            Wait.until(() -> "您的求职状态为“暂时不想找工作”，不能刷新，是否修改？".equals(Dialogs.message()), 5000);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            OldHost.until(WAL_MyResumeEdit.class);
        } finally {
            // Restores the seeking status that myResumeShowsAndRefreshesOnce asserts, even when a
            // wait above fails.
            intention.put("intention_text", "正在找工作");
        }
    }

    @Test
    public void avatarTakenWithTheCameraOrPickedIsCroppedAndUploaded() throws Exception {
        WAL_MyResumeEdit edit = OldResumeEditTest.hub("hr@pelratix.example");
        // The capture result below carries no data, so the only image on hand is this file,
        // written to the DCIM folder beforehand.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Temp.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        edit.findViewById(R.id.resume_edit_head_icon).performClick();
        // In the head-icon dialog, the neutral button starts the camera and the positive button
        // starts the gallery pick.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The capture intent is started from the base host activity, so its shadow is read; the
        // results are then delivered to the editor.
        ShadowActivity.IntentForResult shot = shadowOf(BaseViewManager.getBaseInstance()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // A cancelled capture must leave the editor on top with no crop screen opened.
        shadowOf(edit).callOnActivityResult(shot.requestCode, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(OldHost.top() == edit);
        shadowOf(edit).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        WAL_PicZoom zoom = OldHost.until(WAL_PicZoom.class);
        ShadowLooper.idleMainLooper();
        zoom.findViewById(R.id.sure).performClick();
        OldHost.until(WAL_MyResumeEdit.class);
        Map<String, Object> row = TestBackend.start().store.first("walResumes", "uid", 2);
        // The upload may take a while, so its toast is awaited for up to 15 seconds.
        Wait.until(() -> "头像上传成功".equals(Toasts.last()), 15000);
        assertTrue(row.get("profile_img_big") != null);
        // After the upload the bitmap key is null, so no cropped image stays pending in AppCache.
        assertTrue(AppCache.getInstance().get("bitmap") == null);

        File pic = new File(edit.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gallery answers for the media authority, so the picked content URI resolves to this
        // PNG's path.
        ShadowContentResolver.registerProviderInternal("media", new OldRecruitTest.Gallery(pic.getPath()));
        // Clearing the stored image lets the last wait show that the gallery upload set it again.
        row.remove("profile_img_big");
        edit.findViewById(R.id.resume_edit_head_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(BaseViewManager.getBaseInstance()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        OldHost.until(WAL_PicZoom.class).findViewById(R.id.sure).performClick();
        OldHost.until(WAL_MyResumeEdit.class);
        Wait.until(() -> row.get("profile_img_big") != null, 15000);
    }
}
