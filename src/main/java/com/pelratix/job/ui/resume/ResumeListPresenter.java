/*
 * Requests every entry of the section that matches the view's class, reading the reply as BaseBean
 * of a List of that section's bean.
 */
package com.pelratix.job.ui.resume;

import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;
import com.pelratix.job.core.mvp.DataCallback;

/**
 * Loads the entries of one resume section from the server into its list screen.
 */
public class ResumeListPresenter<T, V extends DataCallback<T>> extends BasePresenter<BaseView<Object>> {
	private final ResumeModel<?> model;

	public ResumeListPresenter(BaseView<Object> view) {
		super(view);
		model = ResumeModel.of(view);
	}

	public void load(boolean refresh) {
		// refresh passes straight to the base callback.
		model.api.getResumeItems(model.section, createCallback(null, model.listType(), refresh), getView());
	}
}
