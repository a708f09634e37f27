/*
 * A screen with only a title bar that requests the resume page as soon as its view is built. The
 * presenter's result arrives in setDataInfo, which stores the page's url in the app-wide cache and
 * then swaps this screen for ResumePreviewActivity, so the screen itself shows nothing but the
 * title while the request runs.
 */
package com.pelratix.job.ui.resume.activity;

import com.android.library.navigation.MenuControl;
import com.pelratix.job.R;
import com.android.screen.base.AppCache;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.base2.MvpStatusView;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.model.bean.UrlBean;
import com.pelratix.job.ui.resume.ResumeUrlPresenter;

/**
 * "My resume" from the Me tab and the apply dialogs: asks the server for the resume's page
 * (ResumeUrlPresenter) and hands it to ResumePreviewActivity through AppCache "url".
 */
public class EditResumeActivity extends MvpActivity<UrlBean, MvpStatusView<UrlBean>, ResumeUrlPresenter>
		implements MvpStatusView<UrlBean> {

	@Override
	public ResumeUrlPresenter getPresenter() {
		return new ResumeUrlPresenter(this);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_edit_resume);
		CommonTitleBar titleBar = findView(R.id.title_bar);
		titleBar.showBackButton();
		titleBar.setTitleBar("我的简历");
		// Loading starts from initView, so the request begins only after the layout and title bar
		// exist; loadData ignores its refresh flag.
		loadData(false);
	}

	@Override
	public void loadData(boolean refresh) {
		myPresenter.loadUrl();
	}

	@Override
	public void setDataInfo(UrlBean page, boolean refresh) {
		// The url is cached under "url" before the preview screen is opened, so the value is
		// already there when that screen starts.
		AppCache.getInstance().putString("url", page.getUrl());
		MenuControl.getInstance().replaceTop(ResumePreviewActivity.class);
	}

	@Override
	public void showError(int errorCode, String errorMsg, boolean lastPage) {
		// The lastPage flag is dropped and the error goes to the two-argument showError.
		showError(errorCode, errorMsg);
	}
}
