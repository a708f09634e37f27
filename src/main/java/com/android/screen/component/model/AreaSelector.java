/*
 * Holds a place's display name and its code as two public, mutable fields.
 */
package com.android.screen.component.model;

/** A place a form holds: its name and code. */
public class AreaSelector {
	public String name;
	public String code;
}
