/*
 * Single-method callback asking the implementer to load its list again.
 */
package com.android.screen.component;

/** A screen whose list can be loaded again. */
public interface RefreshListener {
	void onRefresh();
}
