/*
 * Same shape as a project entry: a name, start and end dates and a description, all starting as ""
 * and returned unparsed.
 */
package com.pelratix.job.model.resume;

/** One Training entry of a resume, as the resume page shows it. */
public class Training {
	String name = "";
	String start_date = "";
	String end_date = "";
	String description = "";

	public String getName() { return name; }
	public String getStartDate() { return start_date; }
	public String getEndDate() { return end_date; }
	public String getDescription() { return description; }
}
