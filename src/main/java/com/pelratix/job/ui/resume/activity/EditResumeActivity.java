package com.pelratix.job.ui.resume.activity;

import android.webkit.WebView;

import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.base2.MvpStatusView;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.model.bean.UrlBean;
import com.pelratix.job.ui.resume.ResumeUrlPresenter;

/**
 * 编辑简历: the resume-editing page whose address the server gives (editResume), shown in a web view.
 */
public class EditResumeActivity extends MvpActivity implements MvpStatusView {
	private WebView webView;

	@Override
	public BasePresenter getPresenter() {
		return new ResumeUrlPresenter(this);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_common_web_view);
		CommonTitleBar titleBar = (CommonTitleBar) findView(R.id.title_bar);
		titleBar.setTitleBar("编辑简历");
		titleBar.showBackButton();
		webView = (WebView) findView(R.id.common_web_view);
		loadData(false);
	}

	@Override
	public void loadData(boolean refresh) {
		((ResumeUrlPresenter) myPresenter).loadUrl();
	}

	@Override
	public void setDataInfo(Object data, boolean refresh) {
		webView.loadUrl(((UrlBean) data).getUrl());
	}

	@Override
	public void showError(int errorCode, String msg, boolean lastPage) {
		showError(errorCode, msg);
	}
}
