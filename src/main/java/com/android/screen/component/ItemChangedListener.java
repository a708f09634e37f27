/*
 * Receives the index of the tapped item.
 */
package com.android.screen.component;

/** Told which item of a tab or bottom bar was tapped. */
public interface ItemChangedListener {
	void onItemChanged(int index);
}
