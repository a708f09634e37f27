/*
 * ListPresenter for ResumeView views; it adds no behaviour.
 */
package com.pelratix.job.base2;

public class ResumePresenter<V extends ResumeView> extends ListPresenter<V> {

	public ResumePresenter(V view) {
		super(view);
	}

}
