/*
 * Pairs an activity class with a Bundle of arguments for it; Navigator keeps the current and
 * previous entries.
 */
package com.pelratix.job.base;

import android.app.Activity;
import android.os.Bundle;

class PageEntry {

	/**
	 * Shared starting entry for Activity.class, used before any navigation.
	 */
	static final PageEntry activityEntry = new PageEntry(Activity.class);

	final Bundle args;
	final Class<? extends Activity> activityClass;

	private PageEntry(Class<? extends Activity> activityClass) {
		this.activityClass = activityClass;
		this.args = new Bundle();
	}

	static PageEntry of(Class<? extends Activity> activityClass) {
		return new PageEntry(activityClass);
	}
}
