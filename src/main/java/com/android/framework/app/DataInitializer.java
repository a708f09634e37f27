package com.android.framework.app;

import android.content.Context;

import com.android.library.util.SharedPreferenceTool;

/**
 * Prepares the data the host loads at each start. The chooser lists live only in memory, so their
 * "initialised" flags from an earlier run are cleared and the host fetches the lists again.
 */
public class DataInitializer {
	private static final SharedPreferenceTool[] CHOOSER_FLAGS = {
			SharedPreferenceTool.IS_CITY_CHOOSE_INITIALIED, SharedPreferenceTool.IS_INDUSTRY_CHOOSE_INITIALIZED,
			SharedPreferenceTool.IS_POSITION_CHOOSE_INITIALIZED, SharedPreferenceTool.IS_SALARY_RANGE_INITIALIZED,
			SharedPreferenceTool.IS_WORK_EXPERIENCE_INITIALIZE};

	public DataInitializer(Context context) {
	}

	public void initialize() {
		for (SharedPreferenceTool flag : CHOOSER_FLAGS) {
			SharedPreferenceTool.setValue(flag, false);
		}
	}
}
