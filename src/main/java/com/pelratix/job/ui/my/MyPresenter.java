/*
 * Sends this screen's network requests and passes each reply to a callback object built around
 * this presenter. Each public method returns at once when no view is attached. Otherwise it puts
 * the view into its loading state, then fires one call on a new PelratixApi, passing the callback
 * and the view itself.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.UrlBean;

public class MyPresenter extends BasePresenter<ResumeDetailView> {

	public MyPresenter(ResumeDetailView view) {
		super(view);
	}

	/**
	 * Requests an HR list with the status fixed at 1. prevId goes both to the request and to the
	 * ResumeListCallback, so the callback receives the same id the request used.
	 */
	public void loadPage(int prevId) {
		if (isViewAttached()) {
			getView().showLoading(false);
			new PelratixApi().getHrListByStatus(1, prevId, new ResumeListCallback(this, prevId),
					getView());
		}
	}
	
	 public void loadPosition(String positionId) {
			if (!isViewAttached())
				return;
			getView().showLoading(false);
			new PelratixApi().viewContact(positionId, new ViewContactCallback(this),
					getView());
		}
	 
	 public void loadPositionPage(String position_pin_md5, int check_status) {
			if (!isViewAttached())
				return;
			getView().showLoading(false);
			// Unlike the other requests, this one gets its callback from createCallback, with a
			// fresh UrlBean and a UrlBeanTypeRef that carries the generic reply type
			// BaseBean<UrlBean>.
			new PelratixApi().getPreviewUrl(
					position_pin_md5, check_status,
					createCallback(new UrlBean(), new UrlBeanTypeRef(this), false),
					getView());
		}
	 
	 public void loadResume(String status) {
			if (!isViewAttached())
				return;
			getView().showLoading(false);
			new PelratixApi().deleteInterview (status, new DeleteInterviewCallback(this),
					getView());
		}
	 
	 public void loadInterview(String status) {
			if (!isViewAttached())
				return;
			getView().showLoading(false);
			new PelratixApi().deleteWant(status, new DeleteWantCallback(this),
					getView());
		}
	 
	 public void loadOffline(String id) {
			if (!isViewAttached())
				return;
			getView().showLoading(false);
			new PelratixApi().markNotFit (id, new MarkNotFitCallback(this),
					getView());
		}
	 
	 public void loadViewed(String id) {
			if (!isViewAttached())
				return;
			getView().showLoading(false);
			new PelratixApi().setNotFitDownload (id, new NotFitDownloadCallback(this),
					getView());
		}
	 
	 public void loadRelease(String id) {
			if (!isViewAttached())
				return;
			getView().showLoading(false);
			new PelratixApi().downloadContact  (id, new DownloadContactCallback(this),
					getView());
		}
	 
}
