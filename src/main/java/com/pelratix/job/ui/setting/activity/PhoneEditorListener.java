/*
 * Editor-action handler on the phone field: the Next action moves focus to the code field and then
 * requests a verification code, consuming the action; any other action passes through with false.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class PhoneEditorListener implements OnEditorActionListener {

	final ChangePasswordFragment fragment;
	
	PhoneEditorListener(ChangePasswordFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			fragment.codeEdit.requestFocus();
			fragment.requestVerifyCode();
			return true;
		}
		return false;
	}
}
