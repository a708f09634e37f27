/*
 * Opens CompileProjectActivity with null under "projectBean", so the form begins without an
 * existing entry.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The add button of a section list: opens its form for a new entry.
 */
class ProjectAddClickListener extends OpenClickListener {

	ProjectAddClickListener(CompileResumeProjectActivity activity) {
		super(CompileProjectActivity.class, "projectBean", null);
	}
}
