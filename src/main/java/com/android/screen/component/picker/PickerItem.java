/*
 * Holds an option's shown name and its value as two public, mutable fields.
 */
package com.android.screen.component.picker;

/** An option picked: the name shown and the value sent. */
public class PickerItem {
	public String name;
	public String value;

	public PickerItem(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
