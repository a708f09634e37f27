/*
 * Shared by the add and row listeners of the resume sections: each fixes a form class, a cache key
 * and an entry at construction, and every tap stores that entry and then opens the form.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.screen.base.AppCache;

/**
 * Opens a resume form with the entry to edit in AppCache (null: a new entry).
 */
class OpenClickListener implements View.OnClickListener {
	private final Class<?> form;
	private final String key;
	private final Object entry;

	OpenClickListener(Class<?> form, String key, Object entry) {
		this.form = form;
		this.key = key;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		// The entry is put before the form is pushed, so it is in the cache under key by the time
		// the form opens; a null entry is put as well.
		AppCache.getInstance().put(key, entry);
		MenuControl.getInstance().pushScreen(form);
	}
}
