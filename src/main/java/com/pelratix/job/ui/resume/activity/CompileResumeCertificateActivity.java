/*
 * Lists honour certificates and opens CompileCertificateActivity to add or edit one. initViews
 * calls loadData(false) once the views exist, and loadData asks the ResumeListPresenter to load.
 * The result arrives in bindData as a List of CustomBean, and one item view is added per
 * certificate. The add button opens the editor with a null bean and each item opens it with its
 * own bean, both under the "certificateBean" key.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;

import com.pelratix.job.component.CertificateItemView;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.List;

/**
 * List of honour certificates, loaded from the server as soon as the views are built.
 */
public class CompileResumeCertificateActivity extends BaseListActivity {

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
		listTitleBar.setTitleBar("荣誉证书");
		addButton.setText("+  添加荣誉证书");
		loadData(false);
	}

	@Override
	protected void initListeners() {
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new OpenClickListener(CompileCertificateActivity.class, "certificateBean", null).onClick(v);
			}
		});
	}

	/**
	 * Each item view shows the name, is tagged with the item's id, and gets its own
	 * OpenClickListener carrying that item. An empty list adds no views.
	 */
	public void bindData(List<CustomBean> data, boolean isFromCache) {
		super.bindData(data, isFromCache);
		CustomBean item;
		int len = data.size();
		for (int i = 0; i < len; i++) {
			item = data.get(i);
			CertificateItemView certificateItemView = new CertificateItemView(
					this);
			certificateItemView.setData(item.getName());
			certificateItemView.setTag(item.getId());
			certificateItemView.setOnClickListener(new OpenClickListener(CompileCertificateActivity.class, "certificateBean", item));
			itemContainer.addView(certificateItemView);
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
