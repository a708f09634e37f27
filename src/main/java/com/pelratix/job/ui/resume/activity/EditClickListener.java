/*
 * Click handler that pushes MyResumeActivity through MenuControl.pushScreen on every click,
 * whichever view was clicked.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

import com.android.library.navigation.MenuControl;

/**
 * "编辑" on the preview: opens the resume's sections for editing.
 */
class EditClickListener implements View.OnClickListener {

	EditClickListener(ResumePreviewActivity activity) {
	}

	@Override
	public void onClick(View v) {
		MenuControl.getInstance().pushScreen(MyResumeActivity.class);
	}
}
