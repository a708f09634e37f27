/*
 * Receives the new checked state after each change.
 */
package com.android.screen.component;

/** Told the new state of a {@link Switcher}. */
public interface CheckedChangeListener {
	void onCheckedChanged(boolean checked);
}
