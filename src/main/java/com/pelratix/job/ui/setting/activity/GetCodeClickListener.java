/*
 * Click handler on the get-code button that delegates to ChangePasswordFragment.requestVerifyCode,
 * which does its own phone validation.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class GetCodeClickListener extends DebouncedClickListener {

	final ChangePasswordFragment fragment;

	GetCodeClickListener(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View v) {
		fragment.requestVerifyCode();
	}
}
