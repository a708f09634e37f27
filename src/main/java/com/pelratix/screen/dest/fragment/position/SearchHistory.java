/*
 * Keeps the three most recent position searches, newest first, as two parallel lists: display
 * records and key arrays. They are stored as one JSON string in the "Pelratix" preferences. add
 * reloads from the preferences, drops an equal earlier record, inserts the new one at the front,
 * trims to three and writes back, so every change goes through load and then save. The getters
 * read only the in-memory lists, so before any load they give empty defaults. The stored form is
 * an array of pairs, [record array, keys array].
 */
package com.pelratix.screen.dest.fragment.position;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.framework.app.BaseViewManager;

/**
 * The last three position searches, newest first, kept in the preferences file. A record has nine slots: the
 * names of city, industry, position, salary, experience, company type and source, the keyword ("-1" for each
 * one not chosen) and the search's query; its keys are "city=<id>", "job_duty=<id>", "industry=<id>",
 * "salary=<id>", "year_limit=<id>", "property=<id>", "source=<id>" (or "-1"). A missing record is nine nulls.
 */
public class SearchHistory {
	private static final SearchHistory instance = new SearchHistory();
	private static final String KEY = "position_search_history";
	/**
	 * records and keys run in step: index i of one belongs to index i of the other, and every
	 * change inserts or removes at the same index in both.
	 */
	private final List<String[]> records = new ArrayList<String[]>();
	private final List<String[]> keys = new ArrayList<String[]>();

	public static SearchHistory getInstance() {
		return instance;
	}

	private static SharedPreferences prefs() {
		return BaseViewManager.getBaseInstance().getApplicationContext().getSharedPreferences("Pelratix", Context.MODE_PRIVATE);
	}

	public void load() {
		records.clear();
		keys.clear();
		try {
			// A missing key reads as "[]" and leaves both lists empty.
			JSONArray all = new JSONArray(prefs().getString(KEY, "[]"));
			for (int i = 0; i < all.length(); i++) {
				records.add(strings(all.getJSONArray(i).getJSONArray(0)));
				keys.add(strings(all.getJSONArray(i).getJSONArray(1)));
			}
		} catch (JSONException e) {
			// A bad entry can throw after its record was added but before its keys were, so both
			// lists are emptied to keep them the same length.
			records.clear();
			keys.clear();
		}
	}

	private static String[] strings(JSONArray a) throws JSONException {
		String[] s = new String[a.length()];
		for (int i = 0; i < s.length; i++) {
			// Each element is read as a string, and a missing element throws JSONException.
			s[i] = a.getString(i);
		}
		return s;
	}

	/** Puts a search first; the same search made before moves up, the fourth falls off. */
	public void add(String[] record, String[] recordKeys) {
		// Reloading first makes the duplicate check and the trim act on what is stored, not on an
		// older copy in memory.
		load();
		// Walking from the end means a removal does not shift indexes still to be visited. Only
		// records are compared, and the matching keys go with them. Example: [A,B,C] plus B
		// removes index 1, giving [A,C], then [B,A,C].
		for (int i = records.size() - 1; i >= 0; i--) {
			if (isSame(records.get(i), record)) {
				records.remove(i);
				keys.remove(i);
			}
		}
		records.add(0, record);
		keys.add(0, recordKeys);
		// Example: [A,B,C] plus D gives [D,A,B,C], and index 3 (C) is removed.
		while (records.size() > 3) {
			records.remove(3);
			keys.remove(3);
		}
		save();
	}

	public void clear() {
		records.clear();
		keys.clear();
		save();
	}

	private void save() {
		JSONArray all = new JSONArray();
		for (int i = 0; i < records.size(); i++) {
			JSONArray r = new JSONArray();
			r.put(new JSONArray(java.util.Arrays.asList(records.get(i))));
			r.put(new JSONArray(java.util.Arrays.asList(keys.get(i))));
			all.put(r);
		}
		// commit writes at once, and its boolean result is not checked.
		prefs().edit().putString(KEY, all.toString()).commit();
	}

	private String[] record(int i) {
		// An index past the stored count gets a fresh array of nine nulls.
		return i < records.size() ? records.get(i) : new String[9];
	}

	public String[] getFirstRecord() { return record(0); }

	public String[] getSecondRecord() { return record(1); }

	public String[] getThirdRecord() { return record(2); }

	/** The keys of the newest search. */
	public String[] getRecordKeys() {
		// With no history there is one "-1" for each of the seven filters.
		return keys.isEmpty() ? new String[] {"-1", "-1", "-1", "-1", "-1", "-1", "-1"} : keys.get(0);
	}

	public boolean isSame(String[] a, String[] b) {
		// Arrays.equals matches element by element, nulls included, so two records are the same
		// only if all nine slots, the query too, are equal.
		return java.util.Arrays.equals(a, b);
	}

	/** The chosen names and the keyword of a record (its first eight slots), joined. */
	public String join(String[] record, String separator) {
		StringBuilder b = new StringBuilder();
		// Stopping at slot 8 leaves out the query; a shorter array stops at its own length.
		// Example: {"Beijing","-1",null,...} with ", " gives "Beijing".
		for (int i = 0; i < 8 && i < record.length; i++) {
			if (record[i] != null && !"-1".equals(record[i])) {
				b.append(b.length() == 0 ? "" : separator).append(record[i]);
			}
		}
		return b.toString();
	}
}
