/*
 * Resume row subclass that shows the skill name and maps its level through LEVELS.
 */
package com.pelratix.job.component;

import android.content.Context;

/**
 * Skill row: the name and its level (1 了解, 2 熟悉, 3 精通).
 */
public class SkillItemView extends ResumeItemView {
	/**
	 * Index 0 is blank, so each level number can index the array directly.
	 */
	private static final String[] LEVELS = { "", "了解", "熟悉", "精通" };

	public SkillItemView(Context context) {
		super(context);
	}

	public void setContent(String name, int level) {
		show(nameView, name);
		// Levels outside 1 to 3, such as 0 or 4, show an empty extra line.
		show(extraView, level > 0 && level < LEVELS.length ? LEVELS[level] : "");
	}
}
