/*
 * Feeds the keyword suggestions to FilterCategoryAdapter, replacing its items on each call.
 */
package com.pelratix.job.ui.resume.activity;

import android.content.Context;

import com.pelratix.job.component.FilterCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The names the server suggests for the keyword.
 */
class FilterAdapter extends FilterCategoryAdapter {

	FilterAdapter(Context context) {
		super(context);
	}

	/**
	 * A null list is passed on as a new empty list; the refresh flag does not change what is set.
	 */
	void setData(List<String> names, boolean refresh) {
		setItems(names == null ? new ArrayList<String>() : names);
	}
}
