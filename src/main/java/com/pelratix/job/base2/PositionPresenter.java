/*
 * ListPresenter for PositionListView views; it adds no behaviour.
 */
package com.pelratix.job.base2;

public class PositionPresenter<V extends PositionListView> extends ListPresenter<V>{

	public PositionPresenter(V view) {
		super(view);
	}

}
