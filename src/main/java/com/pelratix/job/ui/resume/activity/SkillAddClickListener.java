/*
 * Opens CompileSkillActivity with null under "skillBean", so the form begins without an existing
 * entry.
 */
package com.pelratix.job.ui.resume.activity;

/**
 * The add button of a section list: opens its form for a new entry.
 */
class SkillAddClickListener extends OpenClickListener {

	SkillAddClickListener(CompileResumeJobSkillActivity activity) {
		super(CompileSkillActivity.class, "skillBean", null);
	}
}
