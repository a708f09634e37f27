/*
 * Drives one resume edit form through the ResumeModel chosen by the view's class. load either asks
 * the server for a single-record section, or takes the list's entry from AppCache and keeps it in
 * entry. save and delete post to the section's endpoints with a DoneCallback. delete reads the
 * entry kept by load, so load must run first.
 */
package com.pelratix.job.ui.resume;

import com.android.library.navigation.MenuControl;
import com.android.screen.base.AppCache;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;
import com.pelratix.job.base2.LoadingCallback;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.BaseBean;

/**
 * Loads one resume form and saves or deletes what it holds. Basic info and the job intention come
 * from the server; an entry comes from the list that opened the form (AppCache "<section>Bean",
 * null for a new one).
 */
public class ResumeEditPresenter<T, M extends ResumeModel<T>> extends BasePresenter<BaseView<Object>> {
	final ResumeModel<T> model;
	private T entry;

	@SuppressWarnings("unchecked")
	public ResumeEditPresenter(BaseView<Object> view) {
		super(view);
		// The model's bean type is fixed by the view's class, so the unchecked cast holds only
		// while T matches that section's bean.
		model = (ResumeModel<T>) ResumeModel.of(view);
	}

	/** Fills the form; true when it shows an entry that is already saved. */
	@SuppressWarnings("unchecked")
	public boolean load() {
		// A single section returns false, so its form never offers delete; the record arrives
		// later through the callback.
		if (model.isSingle()) {
			getView().showLoading(false);
			model.api.getResumeSection(model.section, createCallback(null, model.beanType(), false), getView());
			return false;
		}
		entry = (T) AppCache.getInstance().get(model.cacheKey());
		if (entry == null) {
			return false;
		}
		getView().setDataInfo(entry, false);
		// An entry without an id value gives 0, so a new entry handed over through the cache shows
		// no delete.
		return model.idOf(entry) != 0;
	}

	public void save(T bean) {
		getView().showLoading(false);
		// params leaves out null fields, so blank parts of the bean are not sent.
		model.api.saveResumeSection(model.section, model.params(bean), new DoneCallback(this, "保存成功"), getView());
	}

	public void delete() {
		getView().showLoading(false);
		model.api.deleteResumeItem(model.section, model.idOf(entry), new DoneCallback(this, "删除成功"), getView());
	}

	/** Tells the outcome and goes back to the screen that opened the form. */
	static class DoneCallback extends LoadingCallback {
		private final BasePresenter<BaseView<Object>> owner;
		private final String message;

		DoneCallback(BasePresenter<BaseView<Object>> owner, String message) {
			super(owner);
			this.owner = owner;
			this.message = message;
		}

		@Override
		public void onSuccess(BaseBean<String> bean) {
			super.onSuccess(bean);
			// If the view detached during the request, both the toast and the step back are
			// skipped.
			if (owner.isViewAttached()) {
				ToastHelper.showShort(owner.getView().getContext(), message);
				MenuControl.getInstance().back();
			}
		}
	}
}
