/*
 * Closes the screen on top, then opens the result list when AppCache holds a position or bole
 * trigger id, with the list's title chosen by that id.
 */
package com.android.common.core;

import com.android.core.app.ActivityNavigator;
import com.android.screen.base.AppCache;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_DetailList;

/**
 * Runs the request a search screen leaves in AppCache (trigger_id, url, options): the search screen closes, and a
 * position (50) or bole (52) search shows what it found in the result list.
 */
public class TriggerCenter {
	private static final TriggerCenter instance = new TriggerCenter();

	public static TriggerCenter getInstance() {
		return instance;
	}

	/**
	 * Closing first makes the result list open above the screen that was under the search screen;
	 * any other trigger id only closes the top screen.
	 */
	public void trigger() {
		ActivityNavigator.getInstance().finishCurrentActivity();
		showResults();
	}

	/** Opens the result list of the position or bole search in AppCache. */
	public void showResults() {
		int id = AppCache.getInstance().getInt("trigger_id");
		if (id == 50 || id == 52) {
			AppCache.getInstance().put("title", id == 50 ? "职位搜索结果" : "伯乐搜索结果");
			ActivityNavigator.getInstance().start(WAL_DetailList.class);
		}
	}
}
