/*
 * An immutable pair of display text and value; TogglePopup shows the text and hands back the whole
 * item on selection.
 */
package com.android.screen.component;

/** One choice of a toggle: the text shown and the value sent. */
public class OptionItem {
	private final String text;
	private final String value;

	public OptionItem(String text, String value) {
		this.text = text;
		this.value = value;
	}

	public String getText() { return text; }
	public String getValue() { return value; }
}
