/*
 * Boots the app through AppHost with no stored session, then waits for the main screen's list to
 * fill. It checks the tab labels and saves a rendering of the whole window as a PNG. Native
 * graphics mode is needed so that drawing into the Bitmap produces real pixels. The screenshot is
 * only a side output; the assertions cover the visible texts and the screen on top.
 */
package com.pelratix.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the newer app: the backend stand-in, then the launcher com.pelratix.job.AppViewManager; prints the
 * texts of the first screen and writes target/screens/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppViewManager host = AppHost.start(null);
        MainActivity main = AppHost.waitFor(MainActivity.class);
        View list = main.findViewById(R.id.list_view);
        // More than one row means the server's answer arrived and was posted to the main looper,
        // which Wait drains between checks.
        Wait.until(() -> list.isShown() && ((android.widget.ListView) list).getCount() > 1, 10000);
        // Lets pending animations finish, so the texts and pixels captured are those of the
        // settled screen.
        AppHost.settle();
        View root = host.getWindow().getDecorView();
        List<String> texts = AppHost.texts(root);
        System.out.println("First screen: " + texts);
        assertTrue(texts.containsAll(List.of("职位", "专题", "我的")));
        // Measuring with the current size as exact specs keeps the layout at the window's
        // dimensions before it is drawn into a bitmap of that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/app.png");
        // mkdirs creates target/screens if it is absent; its result is ignored because an existing
        // directory also returns false.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        // Confirms that neither the waiting nor the drawing moved the host to another screen.
        assertEquals(MainActivity.class, AppHost.current().getClass());
    }
}
