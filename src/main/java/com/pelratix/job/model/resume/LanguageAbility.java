/*
 * Name and level start as ""; the level is free text, with no fixed scale here.
 */
package com.pelratix.job.model.resume;

/** One LanguageAbility entry of a resume, as the resume page shows it. */
public class LanguageAbility {
	String name = "";
	String level = "";

	public String getName() { return name; }
	public String getLevel() { return level; }
}
