/*
 * Exercises the app's content provider through a ContentResolver, both as the running main screen
 * fills it and directly with insert, update, query and delete. The first test starts the app and
 * waits until the config table holds as many rows as the server's config. It then reads nested
 * options through ConfigRepository. The other tests loop over table names and apply the same steps
 * to each. The resolver field and count() are shared by all tests.
 */
package com.pelratix.job.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.pelratix.job.model.ConfigRepository;
import com.pelratix.job.model.bean.ConfigBean;
import com.pelratix.job.testutil.AppHost;
import com.pelratix.job.testutil.TestBackend;
import com.pelratix.job.testutil.Wait;
import com.pelratix.job.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local data through PelratixProvider: the filter dictionaries the main screen keeps, and the other tables. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
	private static final Uri CONFIG = Uri.parse("content://com.pelratix.provider/config");
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Returns the number of matching rows and closes the cursor even if getCount throws. A null
	 * cursor would throw here, so it is only called on tables that answer queries.
	 */
	private int count(Uri uri, String where, String... args) {
		Cursor c = resolver.query(uri, null, where, args, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	private static List<String> names(List<ConfigBean> beans) {
		List<String> out = new ArrayList<String>();
		for (ConfigBean b : beans) out.add(b.getName());
		return out;
	}

	@Test
	public void theMainScreenKeepsTheServersDictionariesAndTheFiltersReadThem() {
		AppHost.start(null);
		MainActivity main = AppHost.waitFor(MainActivity.class);
		int rows;
		// Reads the size of the server's store under its lock, because the backend serves requests
		// on other threads.
		synchronized (TestBackend.start().store) {
			rows = TestBackend.start().store.all("config").size();
		}
		// Calling settle inside the condition lets the screen's requests and animations advance.
		// The wait passes once every server config row has a local copy.
		Wait.until(() -> { AppHost.settle(); return count(CONFIG, null) == rows; }, 10000);
		// The options for argument 7 come back as a list whose entries carry children, as the
		// third entry's child names show.
		List<ConfigBean> cities = new ConfigRepository().loadOptions(main, 7);
		assertEquals("北京", cities.get(0).getName());
		ConfigBean guangdong = cities.get(2);
		assertEquals("广东", guangdong.getName());
		assertEquals(List.of("全部广东", "广州", "深圳"), names(guangdong.getChild()));
	}

	@Test
	public void savedPositionsAndChatLinesAreStoredChangedAndRemoved() {
		for (String table : new String[] {"myposition", "chat"}) {
			Uri uri = Uri.parse("content://com.pelratix.provider/" + table);
			// Chat rows are keyed by chat_id and saved positions by pid; the key is stored as the
			// string "7".
			String key = table.equals("chat") ? "chat_id" : "pid";
			ContentValues v = new ContentValues();
			v.put(key, "7");
			Uri row = resolver.insert(uri, v);
			// The returned Uri ends in the new row's id, which must be positive.
			assertTrue(Long.parseLong(row.getLastPathSegment()) > 0);
			v.put(key, "8");
			// Exactly one row changes from 7 to 8, so the two counts that follow show the old
			// value is gone.
			assertEquals(1, resolver.update(uri, v, key + " = ?", new String[] {"7"}));
			assertEquals(0, count(uri, key + " = ?", "7"));
			assertEquals(1, count(uri, key + " = ?", "8"));
			assertEquals(1, resolver.delete(uri, key + " = ?", new String[] {"8"}));
			// Counting with no selection checks that the table holds nothing after the delete, so
			// each pass leaves it empty.
			assertEquals(0, count(uri, null));
		}
	}

	@Test
	public void positionAndHistoryDoNothingAndAnUnknownTableIsRefused() {
		// These two tables are accepted but inert: query gives null, insert gives a Uri ending in
		// 0, and update and delete return -1.
		for (String table : new String[] {"position", "history"}) {
			Uri uri = Uri.parse("content://com.pelratix.provider/" + table);
			assertNull(resolver.query(uri, null, null, null, null));
			assertEquals("0", resolver.insert(uri, new ContentValues()).getLastPathSegment());
			assertEquals(-1, resolver.update(uri, new ContentValues(), null, null));
			assertEquals(-1, resolver.delete(uri, null, null));
		}
		try {
			// An unknown table name makes delete throw IllegalArgumentException; reaching fail()
			// means the call returned instead.
			resolver.delete(Uri.parse("content://com.pelratix.provider/resume"), null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
