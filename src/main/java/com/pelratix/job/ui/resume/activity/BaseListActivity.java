/*
 * Base for list screens. It reuses the form setup with activity_resume_item_list, finds the add
 * button and the row container, and reloads its data on every resume after the first.
 */
package com.pelratix.job.ui.resume.activity;

import android.widget.Button;
import android.widget.LinearLayout;

import com.pelratix.job.R;
import com.pelratix.job.component.CommonTitleBar;

/**
 * Base of the resume section lists: a title bar, the add button and one row per entry in
 * itemContainer. The list loads again each time it comes back into view.
 */
public abstract class BaseListActivity extends BaseActivity {
	protected Button addButton;
	protected LinearLayout itemContainer;
	protected CommonTitleBar listTitleBar;
	private boolean shown;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_resume_item_list;
	}

	@Override
	public void initViews() {
		super.initViews();
		// listTitleBar is the same bar object as titleBar.
		listTitleBar = titleBar;
		addButton = findView(R.id.btn_resume_list_add);
		itemContainer = findView(R.id.layout_resume_list_items);
		bindListeners();
	}

	protected void bindListeners() {
		initListeners();
	}

	protected void initListeners() {
	}

	/** Clears the rows; the screens then add one per entry. */
	@Override
	public void bindData(Object data, boolean isFromCache) {
		itemContainer.removeAllViews();
	}

	@Override
	protected void onResumeView() {
		super.onResumeView();
		// The first resume only sets shown; each later one, such as the return from an edit form,
		// calls loadData with refresh.
		if (shown) {
			loadData(true);
		}
		shown = true;
	}
}
