/*
 * Receives a presenter's result as an untyped Object plus a refresh flag.
 */
package com.pelratix.job.core.mvp;

/**
 * A screen that shows the data its presenter delivers.
 */
public interface DataCallback<T> {
	void showData(Object data, boolean refresh);
}
