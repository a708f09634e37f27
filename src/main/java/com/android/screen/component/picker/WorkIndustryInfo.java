/*
 * Holds an industry's name and code, and the code of the option picked, as public, mutable fields.
 */
package com.android.screen.component.picker;

/** The industry a work form holds: name and code; selectedId is the code of the option picked on the form. */
public class WorkIndustryInfo {
	public String name;
	public String code;
	public String selectedId;
}
