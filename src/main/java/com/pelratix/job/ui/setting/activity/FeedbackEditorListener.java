/*
 * Editor-action handler for the feedback form: the IME Go action calls
 * OpinionFeedbackActivity.loadData(false) and is consumed by returning true; any other action
 * returns false so that default handling runs.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class FeedbackEditorListener implements OnEditorActionListener {

	final OpinionFeedbackActivity activity;

	FeedbackEditorListener(OpinionFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			activity.loadData(false);
			return true;
		}
		return false;
	}
}
