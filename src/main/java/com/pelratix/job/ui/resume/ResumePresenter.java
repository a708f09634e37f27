/*
 * Fetches the whole resume and uploads a profile photo. Both replies are read as BaseBean of
 * ResumeBean through a "resume" model built here rather than by ResumeModel.of.
 */
package com.pelratix.job.ui.resume;

import com.android.screen.base.AppCache;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;
import com.pelratix.job.model.bean.ResumeBean;

/**
 * Loads the resume shown on "my resume" and uploads a new profile photo.
 */
public class ResumePresenter extends BasePresenter<BaseView<Object>> {
	private final ResumeModel<ResumeBean> model = new ResumeModel<ResumeBean>("resume", ResumeBean.class, null);

	public ResumePresenter(ResumeView view) {
		super(view);
	}

	public void loadResume() {
		model.api.getResume(createCallback(null, model.beanType(), false), getView());
	}

	/** photo: the cropped picture as Base64 JPEG; the answer is the resume with its new photo. */
	public void uploadPhoto(String photo) {
		// Clears the AppCache "bitmap" entry before the upload starts, so the cached picture is no
		// longer held there.
		AppCache.getInstance().put("bitmap", null);
		getView().showLoading(false);
		model.api.uploadResumePhoto(photo, createCallback(null, model.beanType(), false), getView());
	}
}
