/*
 * Click handler for the submit button that calls ChangePasswordFragment.loadData(false), where
 * input validation decides whether changePassword is sent.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class SubmitClickListener extends DebouncedClickListener {

	final ChangePasswordFragment fragment;

	SubmitClickListener(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View v) {
		fragment.loadData(false);
	}
}
