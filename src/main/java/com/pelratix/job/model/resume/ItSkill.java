/*
 * Name and level both start as "", so an unfilled entry reads as empty rather than null.
 */
package com.pelratix.job.model.resume;

/** One ItSkill entry of a resume, as the resume page shows it. */
public class ItSkill {
	String name = "";
	String level = "";

	public String getName() { return name; }
	public String getLevel() { return level; }
}
