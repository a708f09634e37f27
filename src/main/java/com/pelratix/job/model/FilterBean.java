/*
 * Wraps a single id that starts empty, so getId returns null only after setId(null).
 */
package com.pelratix.job.model;

/** A people filter of the circle screens: the id of the person whose lists it asks for. */
public class FilterBean {
	private String id = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
}
