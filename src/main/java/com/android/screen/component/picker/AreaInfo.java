/*
 * Holds a place's code and name, both fixed once the object is made.
 */
package com.android.screen.component.picker;

/** A place a form holds: its code and its name. */
public class AreaInfo {
	public final String code;
	public final String name;

	public AreaInfo(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
