/*
 * On a successful load the preference flag passed in is set to true; the loaded items are not read
 * here, so the flag alone records that the list arrived.
 */
package com.android.screen;

import org.json.JSONArray;

import com.android.library.util.SharedPreferenceTool;
import com.pelratix.job.data.choose.ChooseDataManager;

/** Marks one chooser list as loaded, so AppViewManager does not ask for it again. */
final class ChooseFlagCallback implements ChooseDataManager.LoadCallback {
	private final SharedPreferenceTool flag;

	ChooseFlagCallback(SharedPreferenceTool flag) {
		this.flag = flag;
	}

	public void onLoaded(JSONArray items) {
		SharedPreferenceTool.setValue(flag, true);
	}
}
