/*
 * An ArrayList of Experience adding no members; the fixed serialVersionUID keeps its serialized
 * form stable.
 */
package com.pelratix.job.model.resume;

import java.util.ArrayList;

import com.pelratix.job.bean.Experience;

/** The work entries of a profile, newest first. */
public class WorkExperienceInfo extends ArrayList<Experience> {
	private static final long serialVersionUID = 1L;
}
