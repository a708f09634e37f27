/*
 * Opens CompileEducationActivity with null cached under "educationBean", so the form begins
 * without an existing entry.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The add button of a section list: opens its form for a new entry.
 */
class EducationAddClickListener extends OpenClickListener {

	EducationAddClickListener(CompileResumeEducationActivity activity) {
		super(CompileEducationActivity.class, "educationBean", null);
	}
}
