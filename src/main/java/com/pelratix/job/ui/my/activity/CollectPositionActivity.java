/*
 * Shows the user's saved positions page by page through PositionPresenter. onItemClick stores the
 * position id and row index in Navigator before opening the detail screen. When this screen
 * resumes, OnResume reads what was left in Navigator and patches the list. It drops the row if the
 * position is no longer collected, marks it applied, or reloads everything when the ids differ and
 * collectSuccess is set.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.component.pulltorefresh.PtrClassicFrameLayout;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.my.PositionListView;
import com.pelratix.job.ui.my.PositionPresenter;
import com.pelratix.job.ui.my.adapter.ApplyPositionAdapter;
import com.pelratix.job.ui.position.activity.PositionDetailActivity;

/**
 * @Description: 已收藏职位
 */
public class CollectPositionActivity extends PositionListPage implements PositionListView {

	@Override
	protected void OnResume() {
		super.OnResume();
		// -1 means nothing came back; the index is also checked against the current row count
		// before it is used.
		int backPosition = Navigator.getInstance().popIntOrDefault("position", -1);
		if (backPosition != -1 && backPosition < ((ApplyPositionAdapter) adapter).getCount()) {
			// collectSuccess and backPositionId are read before the id check, so both branches
			// below can use them.
			boolean collectSuccess = Navigator.getInstance().popBoolean("collectSuccess");
			String backPositionId = Navigator.getInstance().popString("backPositionId");
			PositionBean bean = ((ApplyPositionAdapter) adapter).getItem(backPosition);
			// Matching by id makes sure the stored index still points at the same position; for
			// example, row 2 with id "A" and backPositionId "A" is patched in place.
			if (bean.getPositionId().equals(backPositionId)) {
				boolean isCollect = Navigator.getInstance().popBoolean("isCollect");
				if (!isCollect) {
					((ApplyPositionAdapter) adapter).removeItem(backPosition);
				} else {
					boolean isApply = Navigator.getInstance().popBoolean("isApply");
					// The applied flag only moves from 0 to 1 here, never back.
					if(isApply && bean.getIsApply() == 0){
						bean.setIsApply(1);
						((ApplyPositionAdapter) adapter).setItem(backPosition, bean);
					}
				}
			} else {
				// On an id mismatch after a collect, the list is refreshed from the first page
				// instead of patched.
				if (collectSuccess) {
					((PtrClassicFrameLayout) contentView).autoRefresh(false);
					loadData(true);
				}
			}
		}
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return createApplyPositionAdapter();
	}

	@Override
	protected void onItemClick(AdapterView parent, View view, int position, long id) {
		UmengAnalytics.onEvent(this, "click_job", "my_favourite");
		PositionBean bean = ((ApplyPositionAdapter) adapter).getItem(position);
		Navigator.getInstance().putString("positionId", bean.getPositionId());
		// The row index is stored so OnResume can find this row again.
		Navigator.getInstance().putInt("position", position);
		MenuControl.getInstance().pushScreen(PositionDetailActivity.class);
	}

	protected ApplyPositionAdapter createApplyPositionAdapter() {
		return new ApplyPositionAdapter(this);
	}

	public PositionPresenter createPresenter() {
		return new PositionPresenter(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	public void initView() {
		super.initView();
		titleBar.setTitleBar("已收藏职位");
		// The first page loads without the loading indicator; the empty-list callback is attached
		// afterwards.
		loadData(false);
		((ApplyPositionAdapter) adapter).setEmptyListener(new CollectPositionEmptyCallback(this));
	}

	@Override
	public void loadData(boolean showLoading) {
		// The page request uses pageIndex as it stands after the base class loadData has run.
		super.loadData(showLoading);
		((PositionPresenter) myPresenter).loadPositions(pageIndex, showLoading);
	}

}
