/*
 * Caches the tapped EducationBean under "educationBean" and pushes CompileEducationActivity, the
 * same key and form the add button uses with null.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.model.bean.EducationBean;

/**
 * A row of a section list: opens its form with that entry.
 */
class EducationItemClickListener extends OpenClickListener {

	EducationItemClickListener(CompileResumeEducationActivity activity, EducationBean education) {
		super(CompileEducationActivity.class, "educationBean", education);
	}
}
