/*
 * Sends a keyword and filter type to the server's dictionary search. The reply, read as BaseBean
 * of a List of String, goes to the view through the base callback with refresh set.
 */
package com.pelratix.job.ui.resume;

import com.fasterxml.jackson.databind.type.TypeFactory;
import com.pelratix.job.api.ApiClient;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.ui.resume.activity.ResumeFilterActivity;

import java.util.List;

/**
 * Looks a keyword up in the server's dictionaries: filterType 0 companies, 1 schools, 2 majors.
 */
public class ResumeFilterPresenter extends BasePresenter<BaseView<Object>> {
	/**
	 * Built once and shared by every search, because the reply shape never depends on the keyword.
	 */
	private static final ResumeTypeReference NAMES = new ResumeTypeReference(TypeFactory.defaultInstance()
			.constructParametricType(BaseBean.class, TypeFactory.defaultInstance().constructCollectionType(List.class, String.class)));

	public ResumeFilterPresenter(ResumeFilterActivity view) {
		super(view);
	}

	public void search(String keyword, int filterType) {
		new ApiClient().searchResumeDictionary(keyword, filterType, createCallback(null, NAMES, true), getView());
	}
}
