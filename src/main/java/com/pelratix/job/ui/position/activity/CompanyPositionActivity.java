/*
 * Lists every position of one company, whose id arrives through Navigator under "cid". initView
 * pops that id before its first loadData, and each loadData passes it, with the current page
 * index, to PositionSearchPresenter. Tapping a row stores the position id and a "company" flag,
 * then goes back to PositionDetailActivity, whose onScreenResume reads both and reloads when the
 * id differs.
 */
package com.pelratix.job.ui.position.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.main.adapter.PositionAdapter;
import com.pelratix.job.ui.position.PositionSearchPresenter;
import com.pelratix.job.ui.position.PositionSearchView;

/**
 * 公司全部职位界面.
 * 
 */
public class CompanyPositionActivity extends PositionListPage implements PositionSearchView {

	/**
	 * 公司ID(key=cid)
	 */
	private String companyId;

	@Override
	protected BaseListAdapter createAdapter() {
		return createPositionAdapter();
	}

	@Override
	protected void onItemClick(AdapterView adapterView, View view, int position, long id) {
		UmengAnalytics.onEvent(this, "click_job", "company_alljob");

		PositionBean bean = ((PositionAdapter) adapter).getItem(position);
		Navigator.getInstance().putBoolean("company", true);
		Navigator.getInstance().putString("positionId", bean.getPositionId());
		MenuControl.getInstance().backTo(PositionDetailActivity.class);
	}

	protected PositionAdapter createPositionAdapter() {
		return new PositionAdapter(this);
	}

	public PositionSearchPresenter createPresenter() {
		return new PositionSearchPresenter(this);
	}

	@Override
	public BasePresenter getPresenter() {
		// Returns a newly built PositionSearchPresenter on each call.
		return createPresenter();
	}

	@Override
	public void initView() {
		super.initView();

		// The id is popped and so read only once; it must be read before loadData below, which
		// sends it with the request.
		companyId = Navigator.getInstance().popString("cid");
		titleBar.setTitleBar("该公司全部职位");

		loadData(false);
	}

	@Override
	public void loadData(boolean showUi) {
		super.loadData(showUi);
		((PositionSearchPresenter) myPresenter).searchPositions(companyId, pageIndex, showUi);
	}
}
