/*
 * Shows a company's comments as a paged list. onInit loads the layout, takes the company id from
 * AppCache, finds the views and binds listeners. On its first call only, onShow shows a loading
 * dialog, attaches an adapter over the shared comments list and requests a page through
 * CommentService. Replies go to CommentListHandler and scrolling goes to CommentScrollCallback,
 * both built with this activity; page, comments, adapter and loadingDialog are package-visible, so
 * classes in this package can reach them.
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
import com.pelratix.job.api.company.CommentService;
import com.pelratix.job.model.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

public class WAL_Comment_More extends BaseActivity {

	private View emptyLayout;
	private String companyId="";
	WListView listView;
	List comments;
	CommentListAdapter adapter;
	private CommonTitleBar titleBar;
	CompanyInfo companyInfo;
	int page = 1;
	int pageSize = 20;
	private boolean firstLoad = true;
	LoadingDialog loadingDialog = null;

	/**
	 * Requests one comment record using both ids of the given company, and the reply goes to a
	 * CommentHandler bound to this activity. A null argument throws before any request is sent.
	 */
	void loadComments(CompanyInfo companyInfor) {
		CommentService
				.getInstance().getComment(
						new CommentHandler(
								this),
						companyInfor.getId(), companyInfor.getCompanyId());
	}
	/**
	 * Keeps exactly one of the list and the empty-state layout visible. Passing false shows the
	 * empty layout, and tapping it retries loadData.
	 */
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
		comments = new ArrayList<>();
		emptyLayout = (RelativeLayout) findViewById(R.id.no_found_layout);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("公司点评");
		listView = (WListView) findViewById(R.id.wal_detail_listview);
		listView.setScrollListenerCallback(new CommentScrollCallback(this));
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	/**
	 * Flags the list as loading, then sends the current page, companyId and pageSize to
	 * CommentService. It runs on the first onShow and on every tap of the empty layout.
	 */
	final void loadData() {
		listView.setStateDataIsLoading(true);
		CommentService
				.getInstance().getCommentList(
						new CommentListHandler(
								this),
						page, companyId, pageSize);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_detail_list);
		companyId = AppCache.getInstance().getString("companyId");
		initViews();
		bindListeners();
	}

	@Override
	protected void onShow() {
		super.onShow();
		// The list is set up and the first page requested only once
		if (firstLoad) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();

			if (adapter == null) {
				adapter = new CommentListAdapter(this,
						comments);
			}
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			bindListeners();
			firstLoad = false;
			loadData();
		}
	}

}
