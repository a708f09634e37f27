/*
 * Drives the resume preview screen against the test backend through two helpers. preview stores
 * the target uid in AppCache, launches the screen and returns it. confirmPhone taps the phone row
 * and accepts the confirm dialog that tap opens. The first test checks the web view's URL and that
 * the phone starts blank. It then checks that confirming fills the phone and lowers the account's
 * downloadQuota by exactly one, and that tapping phone and email afterwards fire tel: and mailto:
 * intents. The second test, logged in as a different account, expects the out-of-credits toast
 * instead. OldHost.close runs after every test.
 */
package com.pelratix.screen.resume.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.job.R;
import com.pelratix.job.testutil.OldHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Toasts;
import com.pelratix.job.testutil.Wait;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A recruiter previews a candidate's resume and unlocks the contact for one visible-resume credit. */
@RunWith(RobolectricTestRunner.class)
public class OldPreviewTest {
    @After
    public void closeHost() {
        OldHost.close();
    }


    /**
     * The AppCache keys are written before the screen is started, so they are in place when it
     * opens; flag is put explicitly as null rather than left as whatever an earlier put stored.
     */
    private static WAL_ResumePreview preview(String uid) {
        AppCache.getInstance().put("uid", uid);
        AppCache.getInstance().put("flag", null);
        ActivityNavigator.getInstance().start(WAL_ResumePreview.class);
        return OldHost.until(WAL_ResumePreview.class);
    }

    private static void confirmPhone(WAL_ResumePreview s) throws InterruptedException {
        Thread.sleep(900);
        // ShadowDialog.getLatestDialog picks the most recently shown dialog, so the confirm click
        // lands on the dialog this tap opened, not on the earlier loading dialog.
        s.findViewById(R.id.lay_resume_preview_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cdlg_confirm_btn).performClick();
    }

    @Test
    public void recruiterUnlocksTheContactThenDialsIt() throws InterruptedException {
        OldHost.loggedIn("hr@pelratix.example");
        Map<String, Object> hr = TestBackend.start().findAccount("hr@pelratix.example");
        // The quota is read from the backend's account map before the unlock, so reading the same
        // map later must show exactly one less; for example 5 before gives 4 after.
        long quota = ((Number) hr.get("downloadQuota")).longValue();
        WAL_ResumePreview s = preview("1");
        // Only the prefix is compared, because the sessid value that follows is not fixed by the
        // test.
        assertTrue(shadowOf((WebView) s.findViewById(R.id.webview_resume_preview)).getLastLoadedUrl()
                .startsWith(TestBackend.url() + "/privacy/profile/?uid=1&sessid="));
        Wait.until(() -> !s.loadingDialog.isShowing(), 5000);
        // An empty phone field before confirming shows the contact is still locked.
        assertEquals("", ((TextView) s.findViewById(R.id.text_resume_preview_phone)).getText().toString());
        confirmPhone(s);
        // Both the s.phone field and the shown text are polled, since the unlock answer arrives
        // asynchronously; the wait gives up after 5000 ms.
        Wait.until(() -> "13800000001".equals(s.phone) && "13800000001".equals(((TextView) s.findViewById(R.id.text_resume_preview_phone)).getText().toString()), 5000);
        assertEquals(quota - 1, ((Number) hr.get("downloadQuota")).longValue());
        // With the phone now known, the same row tap dials instead of asking again;
        // getNextStartedActivity removes and returns the oldest unread started intent.
        s.findViewById(R.id.lay_resume_preview_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000001", dial.getDataString());
        s.findViewById(R.id.lay_resume_preview_email).performClick();
        assertEquals("mailto:seeker@pelratix.example", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void noCreditsLeftIsSaid() throws InterruptedException {
        OldHost.loggedIn("seeker@pelratix.example");
        WAL_ResumePreview s = preview("2");
        Wait.until(() -> !s.loadingDialog.isShowing(), 5000);
        confirmPhone(s);
        Wait.until(() -> "您的可见简历数已用完".equals(Toasts.last()), 5000);
    }
}
