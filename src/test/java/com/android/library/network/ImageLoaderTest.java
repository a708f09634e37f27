/*
 * Checks the app's ImageLoader end to end, and its bitmap cache. The first test starts the app,
 * opens the topic tab and waits until the first row's picture has loaded. It then checks that
 * rebinding a view to a cached url shows the same bitmap at once, and that a later answer for
 * another url reaches only the view waiting for it. The second test checks the cache budget and
 * that the least recently used bitmap leaves first.
 */
package com.android.library.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelratix.job.R;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote images through the memory cache: the topic tab's pictures come from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private static Bitmap bitmap(ImageView view) {
		// This is null while the view shows no bitmap drawable, which the waits below poll for.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void topicPicturesLoadAndALateAnswerForAnOlderUrlDoesNotOverwrite() {
		AppHost.start(null);
		MainActivity main = AppHost.waitFor(MainActivity.class);
		main.findViewById(R.id.main_tab_topic).performClick();
		View tab = main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content).getView();
		ListView list = tab.findViewById(R.id.list_view);
		// settle runs pending work on each poll. Within 10 s, the first row must exist, have its
		// image view and hold a bitmap.
		Wait.until(() -> { AppHost.settle(); return list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.subject_image) != null
				&& bitmap((ImageView) list.getChildAt(0).findViewById(R.id.subject_image)) != null; }, 10000);
		ImageView row = list.getChildAt(0).findViewById(R.id.subject_image);
		String topic = TestBackend.url() + "/img/topic-1.png";
		// The loader records the url on the view under R.id.image_tag, which is how answers are
		// matched to views.
		assertEquals(topic, row.getTag(R.id.image_tag));
		Bitmap shown = bitmap(row);
		// 16 is the width of the served topic picture, so the bitmap shown is that image.
		assertEquals(16, shown.getWidth());
		// the view is bound to a new url, then back to the cached one, which shows at once
		String late = TestBackend.url() + "/img/late.png";
		ImageLoader.getInstance().display(late, row);
		ImageLoader.getInstance().display(topic, row);
		// assertSame checks for the identical object, so the cached bitmap was reused rather than
		// decoded again.
		assertSame(shown, bitmap(row));
		// the answer for the new url arrives later and goes to a view that waits for it, not to this one
		ImageView other = new ImageView(main);
		ImageLoader.getInstance().display(late, other);
		Wait.until(() -> { AppHost.settle(); return bitmap(other) != null; }, 10000);
		// other received the late picture, while row, still tagged with the topic url, kept its
		// own.
		assertSame(shown, bitmap(row));
	}

	@Test
	public void theCacheKeepsTheLatestBitmapsWithinItsByteBudgetOfAnEighthOfTheHeap() {
		assertEquals(Runtime.getRuntime().maxMemory() / 8, ImageLoader.getInstance().getCacheSize());
		Bitmap a = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// Each 10 by 10 ARGB_8888 bitmap takes 10 * 10 * 4 = 400 bytes, so a budget of 800 holds
		// exactly two.
		BitmapLruCache cache = new BitmapLruCache(2 * 400);
		cache.putBitmap("a", a);
		cache.putBitmap("b", b);
		// Reading a makes it the most recently used, so b is the oldest when c arrives and is the
		// one evicted.
		assertSame(a, cache.getBitmap("a"));
		cache.putBitmap("c", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		assertNull(cache.getBitmap("b"));
		assertNotNull(cache.getBitmap("a"));
	}
}
