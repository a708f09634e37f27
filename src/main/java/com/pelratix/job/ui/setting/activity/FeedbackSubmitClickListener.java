/*
 * Routes a debounced tap on the feedback submit button to the activity's loadData with refresh
 * false, so submitting goes through the activity's own load path.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

/**
 * Button that submits the feedback form, always as a non-paged load.
 */
class FeedbackSubmitClickListener extends DebouncedClickListener {

	final OpinionFeedbackActivity activity;

	FeedbackSubmitClickListener(OpinionFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		activity.loadData(false);
	}
}
