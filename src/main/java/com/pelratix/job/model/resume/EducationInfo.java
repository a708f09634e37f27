/*
 * An ArrayList of Education with nothing added; the fixed serialVersionUID keeps its serialized
 * form stable across builds.
 */
package com.pelratix.job.model.resume;

import java.util.ArrayList;

import com.pelratix.job.bean.Education;

/** The education entries of a profile, newest first. */
public class EducationInfo extends ArrayList<Education> {
	private static final long serialVersionUID = 1L;
}
