/*
 * Immutable wrapper that keeps the constructor's data in a public final field.
 */
package com.pelratix.job.bean;

/** The result of a request of the older resume screens. */
public class WEL_Result<T> {
	public final T data;

	public WEL_Result(T data) {
		this.data = data;
	}
}
