/*
 * Caches the tapped CustomBean under "skillBean" and pushes CompileSkillActivity, the key and form
 * the add button uses with null.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.model.bean.CustomBean;

/**
 * A row of a section list: opens its form with that entry.
 */
class SkillItemClickListener extends OpenClickListener {

	SkillItemClickListener(CompileResumeJobSkillActivity activity, CustomBean skill) {
		super(CompileSkillActivity.class, "skillBean", skill);
	}
}
