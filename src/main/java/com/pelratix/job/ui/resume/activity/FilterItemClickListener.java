/*
 * Copies the tapped suggestion into the activity's keyword field, then finishes the choice through
 * onDoneClicked.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A suggestion tapped becomes the choice.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
	private final ResumeFilterActivity activity;

	FilterItemClickListener(ResumeFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The text is set first so the chosen name is already in keywordEdit when onDoneClicked
		// runs.
		activity.keywordEdit.setText(activity.adapter.getItem(position));
		activity.onDoneClicked();
	}
}
