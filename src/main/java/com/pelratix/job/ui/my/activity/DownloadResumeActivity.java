/*
 * Lists downloaded resumes (type 6). The first page comes from a list and total handed over in
 * Navigator; later pages come from ResumePresenter.loadResumes with type 6. Tapping a row opens
 * ResumeDetailActivity with the resume id, name, row index, type 6 and a downloadType derived from
 * the status text. On return, OnResume uses the backType code to change that row's status or
 * remove it.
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
import com.pelratix.job.base2.ResumeView;
import com.pelratix.job.model.bean.ResumeBean;
import com.pelratix.job.ui.my.ResumePresenter;
import com.pelratix.job.ui.my.adapter.ResumeStatusAdapter;

import java.util.ArrayList;

/**
 * @Description: 下载简历
 */
public class DownloadResumeActivity extends ResumeListPage implements ResumeView {

	@Override
	protected void OnResume() {
		super.OnResume();
		int backResumeManageType = Navigator.getInstance().popIntOrDefault("backType", -1);
		// -1 means nothing came back, and 6 means the resume's type did not change, so neither
		// needs a list change.
		if (backResumeManageType != -1 && backResumeManageType != 6) {
			int backPosition = Navigator.getInstance().popIntOrDefault("position", -1);
			// The row index is checked against the current count before it is used.
			if (backPosition != -1 && backPosition < ((ResumeStatusAdapter) adapter).getCount()) {
				// Code 9 sets the row's status to "已安排面试", 10 sets it to "不合适", 8 removes the row,
				// and any other code leaves the list as it is.
				if (backResumeManageType == 9) {
					ResumeBean bean = ((ResumeStatusAdapter) adapter).getItem(backPosition);
					bean.setStatus("已安排面试");
					((ResumeStatusAdapter) adapter).setItem(backPosition, bean);
				} else if (backResumeManageType == 10) {
					ResumeBean bean = ((ResumeStatusAdapter) adapter).getItem(backPosition);
					bean.setStatus("不合适");
					((ResumeStatusAdapter) adapter).setItem(backPosition, bean);
				} else if (backResumeManageType == 8) {
					((ResumeStatusAdapter) adapter).removeItem(backPosition);
				}
			}
		}
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return createResumeStatusAdapter();
	}

	@Override
	protected void onItemClick(AdapterView parent, View view, int position, long id) {
		UmengAnalytics.onEvent(this, "click_resumeDetail", "download_pool");
		ResumeBean bean = ((ResumeStatusAdapter) adapter).getItem(position);
		// The detail screen receives getId here, not getApplyId as in ManageResumeActivity.
		Navigator.getInstance().putString("applyId", bean.getId());
		Navigator.getInstance().putString("title", bean.getName());
		Navigator.getInstance().putInt("position", position);
		Navigator.getInstance().putInt("resumeManageType", 6);
		// The status text decides downloadType: "不合适" gives 10, "已安排面试" gives 9, anything else
		// gives 6. These are the same codes OnResume handles when the screen returns.
		if (bean.getStatus().equals("不合适")) {
			Navigator.getInstance().putInt("downloadType", 10);
		} else if (bean.getStatus().equals("已安排面试")) {
			Navigator.getInstance().putInt("downloadType", 9);
		} else {
			Navigator.getInstance().putInt("downloadType", 6);
		}
		MenuControl.getInstance().pushScreen(ResumeDetailActivity.class);
	}

	public ResumePresenter createPresenter() {
		return new ResumePresenter(this);
	}

	protected ResumeStatusAdapter createResumeStatusAdapter() {
		return new ResumeStatusAdapter(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	public void initView() {
		super.initView();
		titleBar.setTitleBar("下载的简历");
		// total defaults to 0 when none was handed over; the handed-over list is shown directly,
		// without a request for the first page.
		setTotal(Navigator.getInstance().popIntOrDefault("total", 0));
		ArrayList<ResumeBean> resumes = (ArrayList<ResumeBean>) Navigator.getInstance().popObject("resumeList");
		showData(resumes, false);
		((ResumeStatusAdapter) adapter).setEmptyListener(new DownloadResumeEmptyCallback(this));
	}

	@Override
	public void loadData(boolean showLoading) {
		super.loadData(showLoading);
		((ResumePresenter) myPresenter).loadResumes(pageIndex, 6, showLoading);
	}
}
