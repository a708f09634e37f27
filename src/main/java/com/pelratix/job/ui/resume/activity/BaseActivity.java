/*
 * Template for resume forms on top of the app's MVP activity. initView sets the getLayoutId
 * layout, adds a back button and wires save to checkInput and then getBean. afterInitView asks a
 * ResumeEditPresenter to load and adds delete when load reports a saved entry. Subclasses fill in
 * the empty hooks.
 */
package com.pelratix.job.ui.resume.activity;

import android.os.Bundle;
import android.view.View;

import com.pelratix.job.R;
import com.android.screen.base.AppCache;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.ui.resume.ResumeEditPresenter;

/**
 * Base of the resume forms: the layout of getLayoutId with a title bar and the save button
 * (compile_resume_save_btn). Save runs checkInput and hands getBean to the presenter; an entry
 * that is already saved gets "删除" in the title bar. Values picked on ResumeFilterActivity come
 * back through AppCache "company", "school" and "major" and are read in fillSelectedValues.
 */
public abstract class BaseActivity extends com.pelratix.job.base.mvp.BaseActivity {
	protected CommonTitleBar titleBar;

	@Override
	protected void OnCreate(Bundle savedInstanceState) {
		// The three picker results are cleared before the base setup, so values picked on an
		// earlier form never fill this one.
		AppCache.getInstance().put("company", null);
		AppCache.getInstance().put("school", null);
		AppCache.getInstance().put("major", null);
		super.OnCreate(savedInstanceState);
		// Runs after super.OnCreate returns, because it reads titleBar and myPresenter.
		afterInitView();
	}

	protected abstract int getLayoutId();

	@Override
	public void initView() {
		setContentView(getLayoutId());
		titleBar = findView(R.id.title_bar);
		titleBar.showBackButton();
		View saveButton = findView(R.id.compile_resume_save_btn);
		// Layouts without this button get no save handling.
		if (saveButton != null) {
			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkInput()) {
						((ResumeEditPresenter) myPresenter).save(getBean());
					}
				}
			});
		}
		// Subclass setup runs after the title bar and save button exist.
		initViews();
	}

	public void initViews() {
	}

	public void afterInitView() {
		// The presenter type is checked first, so screens with another presenter never call load.
		if (myPresenter instanceof ResumeEditPresenter && ((ResumeEditPresenter) myPresenter).load()) {
			titleBar.setRightText("删除");
			titleBar.setRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ResumeEditPresenter) myPresenter).delete();
				}
			});
		}
	}

	public boolean checkInput() {
		return true;
	}

	/** What the save button sends, read after checkInput passed. */
	protected Object getBean() {
		return null;
	}

	/** Opens the keyword picker: filterType 0 company, 1 school, 2 major. */
	void openFilter(int filterType, String keyword) {
		// The type and starting keyword are left in AppCache under "filterType" and "keyword" for
		// the picker.
		AppCache.getInstance().putInt("filterType", filterType);
		AppCache.getInstance().putString("keyword", keyword);
		gotoActivity(ResumeFilterActivity.class);
	}

	@Override
	public void setData(Object data, boolean isGettingCache) {
		// Routes through showData to bindData, the hook that subclasses fill.
		showData(data, isGettingCache);
	}

	public void showData(Object data, boolean refresh) {
		bindData(data, refresh);
	}

	public void bindData(Object data, boolean isFromCache) {
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		// Every return to the screen runs onResumeView, which by default pulls in picker results
		// through fillSelectedValues.
		onResumeView();
	}

	protected void onResumeView() {
		fillSelectedValues();
	}

	protected void fillSelectedValues() {
	}
}
