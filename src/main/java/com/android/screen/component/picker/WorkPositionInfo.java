/*
 * Holds a name and a code that never change after construction. It is Serializable so it can
 * travel in an Intent or Bundle.
 */
package com.android.screen.component.picker;

import java.io.Serializable;

/** One option a picker offers or a form holds: its display name and its code. */
public class WorkPositionInfo implements Serializable {
	private final String name;
	private final String code;

	public WorkPositionInfo(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() { return name; }
	public String getCode() { return code; }
	/**
	 * Returns the code too, so getId and getCode always agree.
	 */
	public String getId() { return code; }
}
