/*
 * Shows a company's interview experiences as a paged list, built the same way as the comment list.
 * onInit loads the layout, reads the company id from AppCache, finds the views and binds
 * listeners. The first onShow shows a loading dialog, attaches an ExperienceListAdapter over the
 * comments list and requests a page through ExperienceService. Replies go to
 * ExperienceListHandler, and scrolling, item taps and single-record loads go to callback classes
 * that each receive this activity.
 */
package com.pelratix.screen.dest.fragment.consultion.detaillist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.api.company.ExperienceService;
import com.pelratix.job.model.ExperienceInfo;

import java.util.ArrayList;
import java.util.List;

public class WAL_Experience_More extends BaseActivity {
	private View emptyLayout;
	WListView listView;
	ExperienceListAdapter adapter;
	private CommonTitleBar titleBar;
	List comments;
	LoadingDialog loadingDialog = null;
	private int pageNumber = 1;
	private boolean firstLoad = true;
	ExperienceInfo experienceInfo;
	private String companyId = "";
	int page = 1;
	int pageSize = 20;

	void setContentVisible(boolean visible) {
		if (visible) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_detail_list_filter_bar);
		emptyLayout = (RelativeLayout) findViewById(R.id.no_found_layout);
		comments = new ArrayList<>();
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("公司面经");
		listView = (WListView) findViewById(R.id.wal_detail_listview);
		listView.setScrollListenerCallback(new ExperienceScrollCallback(this));
	}

	private void bindListeners() {
		titleBar.setLeftBtnClickEvent(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView.setOnItemClickListener(new ExperienceItemClickListener(this));
		// Tapping the empty-state layout, which setContentVisible(false) shows in place of the
		// list, retries the list request.
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	/**
	 * Marks the list as loading, then asks ExperienceService for the page number held in page,
	 * sending companyId and pageSize with it.
	 */
	final void loadData() {
		listView.setStateDataIsLoading(true);
		ExperienceService
				.getInstance().getExperienceList(
						new ExperienceListHandler(
								this),
						page, companyId, pageSize);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_detail_list);
		// Read before initViews and before the first loadData, so every list request carries the
		// cached id.
		companyId = AppCache.getInstance().getString("companyId");
		initViews();
		bindListeners();

	}

	/**
	 * Fetches a single experience by its id alone, and the reply goes to an ExperienceHandler
	 * bound to this activity.
	 */
	protected void loadExperience(ExperienceInfo experienceInfo) {
		ExperienceService
				.getInstance().getExperience(
						new ExperienceHandler(
								this),
						experienceInfo.getId());
	}

	@Override
	protected void onShow() {
		super.onShow();
		// The list is set up and the first page requested only once
		if (firstLoad) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			if (adapter == null) {
				adapter = new ExperienceListAdapter(
						this, comments);
			}
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			bindListeners();
			firstLoad = false;
			loadData();

		}
	}

}
