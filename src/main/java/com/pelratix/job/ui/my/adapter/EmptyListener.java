package com.pelratix.job.ui.my.adapter;

/**
 * Called when a list adapter has no items left.
 */
public interface EmptyListener {
	/**
	 * Adapters call this right after the removal that empties them, not when they are loaded
	 * empty.
	 */
	public void onEmpty();
}
