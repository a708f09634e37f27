/*
 * Keeps one JSONArray per list key in a process-wide singleton. Each load method sends a GET
 * through WalClient, parses the body as a JSON array, stores it under its key, and then hands it
 * to the callback. getData reads the stored list, so it returns null until a load for that key has
 * succeeded.
 */
package com.pelratix.job.data.choose;

import java.util.HashMap;

import org.json.JSONArray;

import android.content.Context;

import com.pelratix.job.net.api.WalClient;

/**
 * The option lists of the older pickers (0 cities, 1 industries, 2 positions, salary ranges, work
 * experience), fetched from the server and held for the life of the process.
 */
public class ChooseDataManager {
	/** Told when a list has arrived; not called when the request fails. */
	public interface LoadCallback {
		void onLoaded(JSONArray items);
	}

	public static final String SALARY_RANGE = "salary";
	public static final String WORK_EXPERIENCE = "work";
	private static final ChooseDataManager instance = new ChooseDataManager();
	/**
	 * Guarded by this instance's lock in both getData and load; a later load under the same key
	 * replaces the earlier list.
	 */
	private final HashMap<String, JSONArray> lists = new HashMap<String, JSONArray>();

	public static ChooseDataManager getInstance() {
		return instance;
	}

	/** The list loaded under this key (the type number, SALARY_RANGE or WORK_EXPERIENCE), or null. */
	public synchronized JSONArray getData(String key) {
		return lists.get(key);
	}

	public void loadChooseData(Context context, int type, LoadCallback callback) {
		// The type is both the storage key and the query value, e.g. type 1 is stored under "1";
		// the context is not passed on.
		load(String.valueOf(type), WalClient.url("ChooseDataManager", "loadChooseData") + "&type=" + type, callback);
	}

	public void loadSalaryRange(LoadCallback callback) {
		load(SALARY_RANGE, WalClient.url("ChooseDataManager", "loadSalaryRange"), callback);
	}

	public void loadWorkExperience(LoadCallback callback) {
		load(WORK_EXPERIENCE, WalClient.url("ChooseDataManager", "loadWorkExperience"), callback);
	}

	private void load(final String key, String url, final LoadCallback callback) {
		WalClient.get(url, new WalClient.Answer() {
			public void onAnswer(String body, int code, String message) {
				try {
					// A body that is not a JSON array throws here, so nothing is stored and the
					// callback is not called.
					JSONArray items = new JSONArray(body);
					synchronized (ChooseDataManager.this) {
						lists.put(key, items);
					}
					// Runs outside the lock, after the list is stored; an exception thrown by
					// onLoaded is swallowed by the same catch.
					callback.onLoaded(items);
				} catch (Exception e) {
					// no list this time; the flag stays unset and the next start asks again
				}
			}
		});
	}
}
