/*
 * Lists custom résumé sections and opens CompileCustomActivity to add or edit one. initViews calls
 * loadData(false), which asks the ResumeListPresenter to load. The result arrives in bindData as a
 * List of CustomBean, and one CustomItemView is added per entry. The add button opens the editor
 * with a null bean and each item opens it with its own bean, both under the "customBean" key.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

import com.pelratix.job.component.CustomItemView;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.List;

/**
 * List of custom résumé sections (name and content), loaded from the server.
 */
public class CompileResumeCustomActivity extends BaseListActivity {

	/**
	 * The cast needs createPresenter to return a ResumeListPresenter, which newPresenter does.
	 */
	@Override
	public void loadData(boolean isRefresh) {
		((ResumeListPresenter) myPresenter).load(isRefresh);
	}

	@Override
	public void bindData(Object data, boolean isFromCache) {
		bindData((List<CustomBean>) data, isFromCache);
	}

	@Override
	public void initViews() {
		super.initViews();
		listTitleBar.setTitleBar("自定义");
		addButton.setText("+  添加自定义内容");
		loadData(false);
	}

	@Override
	protected void initListeners() {
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new OpenClickListener(CompileCustomActivity.class, "customBean", null).onClick(v);
			}
		});
	}

	/**
	 * Each view shows the item's name and content, is tagged with its id, and opens the editor
	 * with that item. An empty list adds no views.
	 */
	public void bindData(List<CustomBean> data, boolean isFromCache) {
		super.bindData(data, isFromCache);
		CustomBean item;
		int len = data.size();
		for (int i = 0; i < len; i++) {
			item = data.get(i);
			CustomItemView customView = new CustomItemView(this);
			customView.setData(item.getName(), item.getContent());
			customView.setTag(item.getId());
			customView.setOnClickListener(new OpenClickListener(CompileCustomActivity.class, "customBean", item));
			itemContainer.addView(customView);
		}
	}

	public ResumeListPresenter<List<CustomBean>, DataCallback<List<CustomBean>>> newPresenter() {
		return new ResumeListPresenter<>(this);
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

}
