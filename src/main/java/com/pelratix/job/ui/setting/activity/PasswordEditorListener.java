/*
 * Editor-action handler on the password field: the Go action submits through
 * ChangePasswordFragment.loadData(false), which validates first, and consumes the action; any
 * other action returns false.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class PasswordEditorListener implements OnEditorActionListener {

	final ChangePasswordFragment fragment;
	
	PasswordEditorListener(ChangePasswordFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			fragment.loadData(false);
			return true;
		}
		return false;
	}
}
