/*
 * Lists the intention talent pool (type 7). The first page comes from the list and total handed
 * over in Navigator; later pages come from loadResumes with type 7. Tapping a row opens
 * ResumeDetailActivity with the resume id, name, row index and type 7. On return, any backType
 * other than -1 or 7 removes that row.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.ResumeListPage;
import com.pelratix.job.model.bean.ResumeBean;
import com.pelratix.job.ui.my.ResumePresenter;
import com.pelratix.job.ui.my.adapter.ResumeAdapter;

import java.util.ArrayList;

/**
 * @Description: 意向人才库
 */
public class IntentActivity extends ResumeListPage {

	@Override
	protected void OnResume() {
		super.OnResume();
		int backResumeManageType = Navigator.getInstance().popIntOrDefault("backType", -1);
		// For example, backType 3 with position 2 and five rows removes row 2; backType 7 keeps
		// the list unchanged.
		if (backResumeManageType != -1 && backResumeManageType != 7) {
			int backPosition = Navigator.getInstance().popIntOrDefault("position", -1);
			if (backPosition != -1 && backPosition < ((ResumeAdapter) adapter).getCount()) {
				((ResumeAdapter) adapter).removeItem(backPosition);
			}
		}
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return createResumeAdapter();
	}

	@Override
	protected void onItemClick(AdapterView parent, View view, int position, long id) {
		UmengAnalytics.onEvent(this, "click_resumeDetail", "talent_pool");
		ResumeBean bean = ((ResumeAdapter) adapter).getItem(position);
		Navigator.getInstance().putString("applyId", bean.getId());
		Navigator.getInstance().putString("title", bean.getName());
		// The row index is stored so OnResume can remove this row if its type changes.
		Navigator.getInstance().putInt("position", position);
		Navigator.getInstance().putInt("resumeManageType", 7);
		MenuControl.getInstance().pushScreen(ResumeDetailActivity.class);
	}

	protected ResumeAdapter createResumeAdapter() {
		return new ResumeAdapter(this);
	}

	public ResumePresenter createPresenter() {
		return new ResumePresenter(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	public void initView() {
		super.initView();
		titleBar.setTitleBar("意向人才库");
		setTotal(Navigator.getInstance().popIntOrDefault("total", 0));
		// The first page is shown from the handed-over list; no request is made until loadData is
		// called.
		ArrayList<ResumeBean> resumes = (ArrayList<ResumeBean>) Navigator.getInstance().popObject("resumeList");
		showData(resumes, false);
		((ResumeAdapter) adapter).setEmptyListener(new IntentEmptyCallback(this));
	}

	@Override
	public void loadData(boolean showLoading) {
		super.loadData(showLoading);
		((ResumePresenter) myPresenter).loadResumes(pageIndex, 7, showLoading);
	}

}
