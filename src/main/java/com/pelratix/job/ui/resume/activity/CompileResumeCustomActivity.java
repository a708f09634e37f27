package com.pelratix.job.ui.resume.activity;

import android.view.View;

import com.pelratix.job.component.CustomItemView;
import com.pelratix.job.core.mvp.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * List of custom résumé sections, filled locally with five placeholder entries that have names and
 * long content.
 */
public class CompileResumeCustomActivity extends BaseListActivity {

	@Override
	public void loadData(boolean isRefresh) {
		// placeholder entries
		List<CustomBean> customs = new ArrayList<CustomBean>();
		CustomBean customBean;
		for (int i = 0; i < 5; i++) {
			customBean = new CustomBean();
			customBean.setName("自定义" + i);
			customBean
					.setContent("自定义content自定义content自定义content自定义content自定义content自定义content "
							+ "自定义content自定义content自定义content");
			// Ids 0 to 4. CompileCustomActivity treats only -1 as new, so every one of these would
			// be bound there.
			customBean.setId(i);
			customs.add(customBean);
		}
		bindData(customs, false);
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
			}
		});
	}

	/**
	 * Adds one CustomItemView per entry showing its name and content, tagged with the id. Earlier
	 * views are removed only if the superclass does so.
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
			customView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			itemContainer.addView(customView);
		}
	}

	public ResumeListPresenter<List<CustomBean>, DataCallback<List<CustomBean>>> newPresenter() {
		return null;
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

}
