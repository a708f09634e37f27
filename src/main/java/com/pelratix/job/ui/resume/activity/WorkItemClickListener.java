/*
 * Caches the tapped WorkBean under "workBean" and pushes CompileWorkActivity, the key and form the
 * add button uses with null.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.model.bean.WorkBean;

/**
 * A row of a section list: opens its form with that entry.
 */
class WorkItemClickListener extends OpenClickListener {

	WorkItemClickListener(CompileResumeWorkActivity activity, WorkBean work) {
		super(CompileWorkActivity.class, "workBean", work);
	}
}
