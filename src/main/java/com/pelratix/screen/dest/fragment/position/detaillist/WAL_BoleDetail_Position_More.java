/*
 * Shows a paged list of the positions posted by the recruiter whose uid and name are read from
 * AppCache, on the shared wal_detail_list layout. onActivityCreate reads the cache, builds the
 * views and a PositionListAdapter over dataList, and binds the back and item listeners. The first
 * onActivityResume shows a LoadingDialog and requests page 1 through PositionApi. The helper
 * callbacks and listeners are each given this activity, so they can reach its package-visible
 * state such as dataList, adapter, loadingDialog and toggleEmptyView.
 */
package com.pelratix.screen.dest.fragment.position.detaillist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.model.Position;
import com.pelratix.job.service.general.PositionApi;

import java.util.ArrayList;
import java.util.List;

public class WAL_BoleDetail_Position_More  extends BaseActivity {

	private CommonTitleBar titleBar;

	WListView listView;
	/**
	 * Created in initViews and passed to the adapter; onActivityResume passes the same list again
	 * if it has to build a new adapter.
	 */
	List dataList;
	PositionListAdapter adapter;

	// 职位信息
	Position position;
	// 当前选择的职位
	Position selectedPosition = null;
	// 当前页
	private int pageIndex = 1;
	// 加载下页数
	int pageSize = 20;
	// 提示层
	private View emptyView;
	/**
	 * Recruiter uid from AppCache key "uid"; every page request sends it as the "&hr_uid=" filter.
	 */
	private String userId;
	private String userName;
	/**
	 * Stays true until the first onActivityResume runs the initial load, so later resumes neither
	 * reload nor show the dialog again.
	 */
	private boolean needLoad = true;

	// 加载对话框
	LoadingDialog loadingDialog = null;

	/*
	 * 根据职位id请求职位数据
	 */
	void loadPosition(Position position) {
		// Requests one position by its id; PositionLoadCallback receives the answer together with
		// this activity.
		PositionApi.getInstance().loadByPositionId(position.getPositionId(), new PositionLoadCallback(WAL_BoleDetail_Position_More.this));
	}

	/**
	 * show or hide the empty layout that display some suggests
	 * 
	 * @param enable true shows the list and hides the empty layout
	 */
	void toggleEmptyView(boolean enable) {
		// Exactly one of the empty layout and the list is visible at a time, and GONE also removes
		// the hidden view from layout.
		if (enable) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * Initial views and variables
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_detail_list_filter_bar);
		dataList = new ArrayList();

		emptyView = (RelativeLayout) findViewById(R.id.no_found_layout);

		titleBar.setRightBtnVisiblity(false);
		// userName must already be read from the cache, which onActivityCreate does before calling
		// initViews.
		titleBar.setBarTitle(userName + "招聘的职位");

		listView = (WListView) findViewById(R.id.wal_detail_listview);
		adapter = new PositionListAdapter(this, dataList);
		listView.setAdapter(adapter);

		// 滚动监听接口
		listView.setScrollListenerCallback(new ScrollCallback(this));
	}

	/**
	 * Bind listeners for views
	 */
	private void bindListeners() {
		titleBar.setLeftBtnClickEvent(new BackClickListener(
				WAL_BoleDetail_Position_More.this));
		listView.setOnItemClickListener(new ItemClickListener(
				WAL_BoleDetail_Position_More.this));
	}

	/**
	 * 分页加载下一页
	 */
	final void loadNextPage() {
		// The list is flagged as loading before the request is sent.
		listView.setStateDataIsLoading(true);
		// 按招聘者uid加载职位
		PositionApi.getInstance().loadPositionPage("&hr_uid=" + userId, new PageLoadCallback(WAL_BoleDetail_Position_More.this), pageIndex, pageSize);
		// The page advances as soon as the request is issued, not when it succeeds: the first call
		// asks for page 1 of 20 items, the next for page 2.
		pageIndex++;

	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.wal_detail_list);
		// Both cache reads must come before initViews, because the title and later page requests
		// use them.
		userId = AppCache.getInstance().getString("uid");
		userName = AppCache.getInstance().getString("uname");

		// 初始化
		initViews();

		// 绑定事件
		bindListeners();

	}

	@Override
	protected void onActivityResume() {
		super.onActivityResume();

		if (needLoad) {
			// The dialog is created here and not in loadNextPage, so only the first page shows it.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			
			// 对列表刷新
			if (adapter == null) {
				adapter = new PositionListAdapter(this, dataList);
			}
			// Re-attaching the adapter and rebinding the listeners repeat what onActivityCreate
			// did; needLoad makes this happen only once.
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			bindListeners();

			// Cleared before the request is sent, so a later resume skips this block even while
			// the first page is still pending.
			needLoad = false;
			// 加载第一页职位
			loadNextPage();
		}

	}

}
