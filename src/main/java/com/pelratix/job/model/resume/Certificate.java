/*
 * Its name starts as "", so an unfilled entry reads as empty rather than null.
 */
package com.pelratix.job.model.resume;

/** One Certificate entry of a resume, as the resume page shows it. */
public class Certificate {
	String name = "";

	public String getName() { return name; }
}
