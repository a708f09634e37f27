/*
 * Lists applied positions with their status, paging through JobSearchPresenter with pageIndex.
 * Tapping a row sends that row's applyId to the presenter through searchByKeyword. The presenter
 * answers through showUrl, which puts title, url and notReceivedTitle into Navigator and opens
 * DeliverProgressDetailActivity, which reads those same keys.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.my.JobSearchPresenter;
import com.pelratix.job.ui.my.JobSearchView;
import com.pelratix.job.ui.my.adapter.PositionStatusAdapter;

/**
 * @Description: 投递进度
 */
public class DeliverProgressPositionActivity extends PositionListPage implements JobSearchView {

	@Override
	protected BaseListAdapter createAdapter() {
		return createPositionStatusAdapter();
	}

	@Override
	protected void onItemClick(AdapterView parent, View view, int position, long id) {
		// The request uses the row's applyId, not its position id; the page to open arrives later
		// through showUrl.
		UmengAnalytics.onEvent(this, "click_progressDetail", "my_progress");
		PositionBean bean = ((PositionStatusAdapter) adapter).getItem(position);
		((JobSearchPresenter) myPresenter).searchByKeyword(bean.getApplyId());
	}

	@Override
	public void showUrl(String url) {
		// These three keys must match what DeliverProgressDetailActivity reads; there
		// notReceivedTitle is cast to Boolean, so it has to be put as a boolean.
		Navigator.getInstance().putString("title", "投递进度");
		Navigator.getInstance().putString("url", url);
		Navigator.getInstance().putBoolean("notReceivedTitle", true);
		ForwardWinChange(DeliverProgressDetailActivity.class);
	}

	protected PositionStatusAdapter createPositionStatusAdapter() {
		return new PositionStatusAdapter(this);
	}

	public JobSearchPresenter createPresenter() {
		return new JobSearchPresenter(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	public void initView() {
		super.initView();
		// The first page loads without the loading indicator.
		titleBar.setTitleBar("投递进度");
		loadData(false);
	}

	@Override
	public void loadData(boolean showLoading) {
		super.loadData(showLoading);
		((JobSearchPresenter) myPresenter).loadPositions(pageIndex, showLoading);
	}

}
