/*
 * Caches the tapped ProjectBean under "projectBean" and pushes CompileProjectActivity, the key and
 * form the add button uses with null.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.model.bean.ProjectBean;

/**
 * A row of a section list: opens its form with that entry.
 */
class ProjectItemClickListener extends OpenClickListener {

	ProjectItemClickListener(CompileResumeProjectActivity activity, ProjectBean project) {
		super(CompileProjectActivity.class, "projectBean", project);
	}
}
