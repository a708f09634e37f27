/*
 * Opens CompileWorkActivity with null under "workBean", so the form begins without an existing
 * entry.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The add button of a section list: opens its form for a new entry.
 */
class WorkAddClickListener extends OpenClickListener {

	WorkAddClickListener(CompileResumeWorkActivity activity) {
		super(CompileWorkActivity.class, "workBean", null);
	}
}
