/*
 * One screen serves four resume pools, chosen by the resumeManageType read from Navigator: 1
 * pending, 2 to communicate, 3 interview arranged, 4 unsuitable. That type sets the title, the
 * analytics label and the adapter's source type. The first page is the handed-over list, and later
 * pages use loadResumes with the same type. On return from the detail screen, a backType that
 * differs from this screen's type removes the row.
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
import com.pelratix.job.ui.my.adapter.ResumeSourceAdapter;

import java.util.ArrayList;

/**
 * @Description: 待处理、待沟通、已安排面试、不合适的简历
 */
public class ManageResumeActivity extends ResumeListPage {

	/**
	 * Set once in initView; it drives the title, tracking label, adapter source type, page loads
	 * and the OnResume comparison.
	 */
	private int resumeManageType;
	/**
	 * Stays "" for types outside 1–4, and the title stays empty as well.
	 */
	private String trackingName = "";

	@Override
	protected void OnResume() {
		super.OnResume();
		int backResumeManageType = Navigator.getInstance().popIntOrDefault("backType", -1);
		// A backType equal to this screen's type means the resume stayed in this pool, so the row
		// is kept.
		if (backResumeManageType != -1 && backResumeManageType != resumeManageType) {
			int backPosition = Navigator.getInstance().popIntOrDefault("position", -1);
			if (backPosition != -1 && backPosition < ((ResumeSourceAdapter) adapter).getCount()) {
				((ResumeSourceAdapter) adapter).removeItem(backPosition);
			}
		}
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return createResumeSourceAdapter();
	}

	@Override
	protected void onItemClick(AdapterView parent, View view, int position, long id) {
		UmengAnalytics.onEvent(this, "click_resumeDetail", trackingName);
		ResumeBean bean = ((ResumeSourceAdapter) adapter).getItem(position);
		// This screen passes getApplyId as "applyId", unlike the download and intention screens,
		// which pass getId.
		Navigator.getInstance().putString("applyId", bean.getApplyId());
		Navigator.getInstance().putString("title", bean.getName());
		Navigator.getInstance().putInt("resumeManageType", resumeManageType);
		Navigator.getInstance().putInt("position", position);
		MenuControl.getInstance().pushScreen(ResumeDetailActivity.class);
	}

	protected ResumeSourceAdapter createResumeSourceAdapter() {
		return new ResumeSourceAdapter(this);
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
		// Must be read before the switch, setSourceType and any loadData call, since all of them
		// depend on it.
		resumeManageType = Navigator.getInstance().popInt("resumeManageType");
		String title = "";
		switch (resumeManageType) {
		case 1:
			trackingName = "treat_pool";
			title = "待处理的简历";
			break;
		case 2:
			trackingName = "communication_pool";
			title = "待沟通的简历";
			break;
		case 3:
			trackingName = "interview_pool";
			title = "已安排面试的简历";
			break;
		case 4:
			trackingName = "improper_pool";
			title = "不合适的简历";
			break;
		default:
			break;
		}
		titleBar.setTitleBar(title);
		setTotal(Navigator.getInstance().popIntOrDefault("total", 0));
		((ResumeSourceAdapter) adapter).setSourceType(resumeManageType);		
		ArrayList<ResumeBean> resumeList = (ArrayList<ResumeBean>) Navigator.getInstance().popObject("resumeList");
		showData(resumeList, false);
		((ResumeSourceAdapter) adapter).setEmptyListener(new ManageResumeEmptyCallback(this));
	}

	@Override
	public void loadData(boolean showLoading) {
		super.loadData(showLoading);
		((ResumePresenter) myPresenter).loadResumes(pageIndex, resumeManageType, showLoading);
	}
}
