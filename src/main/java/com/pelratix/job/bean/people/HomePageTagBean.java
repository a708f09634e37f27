/*
 * Serializable, read-only pair of a label name and its count; num is 0 when nothing set it.
 */
package com.pelratix.job.bean.people;

import java.io.Serializable;

/** A label on a person's homepage and how many people gave it. */
public class HomePageTagBean implements Serializable {
	private String name;
	private int num;

	public String getName() { return name; }
	public int getNum() { return num; }
}
