/*
 * Shows each dynamic as one row through TextRowAdapter: its user name, a colon and its content.
 */
package com.pelratix.screen.main.adapter;

import android.content.Context;

import com.pelratix.job.bean.DynamicBean;

/** Dynamics as "name: what happened". */
public class DynamicListAdapter extends TextRowAdapter<DynamicBean> {
	public DynamicListAdapter(Context context) {
		super(context);
	}

	CharSequence text(DynamicBean d) {
		return d.getUserName() + ": " + d.getContent();
	}
}
