/*
 * Shows a paged list of the comments received by the user whose uid is read from AppCache, using a
 * CommentListAdapter over dataList on the shared wal_detail_list layout. onActivityCreate builds
 * the views, binds the back and empty-view listeners, then reads the uid and sets the title. The
 * first onActivityResume calls loadPage, which asks CommentApi for 20 items of the current page
 * and shows a LoadingDialog only for page 1. The responses go to CommentPageCallback, which is
 * given this activity.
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
import com.pelratix.job.service.general.CommentApi;

import java.util.ArrayList;

public class WAL_Bole_Comment extends BaseActivity {
	// 过滤工具栏
	private CommonTitleBar titleBar;

	// 待显示的数据
	CommentListAdapter adapter;
	WListView listView = null;
	private View emptyView = null;

	// 数据集
	ArrayList dataList = new ArrayList();

	/**
	 * True until the first resume has started loading, so later resumes do not repeat it.
	 */
	private boolean needLoad = true;

	// 加载对话框
	LoadingDialog loadingDialog = null;
	// 加载对话框
	private LoadingDialog refreshDialog = null;
	private int pageIndex = 1;
	private int initialPage = 1;
	private int totalCount = 0;
	/**
	 * Starts empty and is filled only at the end of onActivityCreate; a request sent before then
	 * would carry a bare "&uid=".
	 */
	private String userId = "";

	/**
	 * show or hide the empty layout that display some suggests
	 * 
	 * @param enable true shows the list and hides the empty layout
	 */
	void toggleEmptyView(boolean enable) {
		// Exactly one of the empty layout and the list is shown.
		if (enable) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_detail_list_filter_bar);
		emptyView = (RelativeLayout) findViewById(R.id.no_found_layout);
		titleBar.setRightBtnVisiblity(false);
		listView = (WListView) findViewById(R.id.wal_detail_listview);

		adapter = new CommentListAdapter(this, dataList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// 滚动监听接口
		listView.setScrollListenerCallback(new CommentScrollCallback(this));
	}

	private void bindListeners() {
		titleBar.setLeftBtnClickEvent(new CommentBackListener(WAL_Bole_Comment.this));
		emptyView.setOnClickListener(new CommentEmptyClickListener(WAL_Bole_Comment.this));
	}

	/**
	 * 加载下一页数据
	 */
	final void loadPage() {
		listView.setStateDataIsLoading(true);
		// The dialog is shown only for the first page; later pages use the list's loading state
		// alone.
		if (pageIndex == 1) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
		// 请求当前页数据
		CommentApi.getInstance().loadCommentPage("&uid=" + userId, new CommentPageCallback(WAL_Bole_Comment.this), pageIndex, 20);
		// Incremented right after the request is issued, so the next call asks for the following
		// page even before this one returns: 1, then 2, and so on.
		pageIndex += 1;
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.wal_detail_list);
		// 初始化
		initViews();
		// 绑定事件
		bindListeners();
		// Reading the uid after initViews is enough, because no request is sent before
		// onActivityResume.
		userId = AppCache.getInstance().getString("uid");
		titleBar.setBarTitle("Ta收到的评价");
	}

	@Override
	public void onActivityResume() {
		super.onActivityResume();

		// The first-page load runs only on the first resume.
		if (this.needLoad) {
			// 加载入页
			loadPage();
			needLoad = false;
		}
	}

}
