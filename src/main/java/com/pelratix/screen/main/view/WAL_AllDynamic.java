/*
 * Shows a pull-to-refresh list of dynamics fetched through DynamicService. onCreateActivity builds
 * the views, shows a loading picture in the empty view and a loading dialog, then sends the first
 * request. Pull-down runs onRefresh and scroll-to-end runs onLoadMore, and both build their query
 * with buildQueryParams. Each request hands its result to a callback object that is given this
 * activity. The list, empty view, paging positions and firstLoad flag are package-visible fields,
 * so initViews must run before any request is sent.
 */
package com.pelratix.screen.main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.WListViewWithPull;
import com.android.screen.component.PullRefreshListener;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.net.api.service.DynamicService;
import com.pelratix.job.bean.DynamicBean;
import com.pelratix.screen.main.adapter.DynamicListAdapter;

import java.util.ArrayList;

public class WAL_AllDynamic extends BaseActivity implements PullRefreshListener {

	private CommonTitleBar titleBar;
	private TextView emptyView;

	WListViewWithPull listView = null;
	DynamicListAdapter listAdapter;
	ArrayList<DynamicBean> dynamics = new ArrayList<DynamicBean>();
	private TextView emptyToast;

	LoadingDialog loadingDialog = null;

	String downPos = "-1";
	String upPos = "-1";

	boolean firstLoad = true;

	// Paging parameters are only appended once the first page has been loaded
	private String buildQueryParams(boolean pullDown) {
		// With firstLoad false and pullDown true this gives "&dir=down&pos=-1" while downPos is
		// still "-1"; pullDown false builds the same shape from upPos. While firstLoad is true the
		// result is an empty string, so no paging parameters are sent.
		StringBuffer stringBuffer = new StringBuffer();

		if (!firstLoad) {
			if (pullDown) {
				stringBuffer.append("&dir=down");
				stringBuffer.append("&pos=" + downPos);

			} else {
				stringBuffer.append("&dir=up");
				stringBuffer.append("&pos=" + upPos);
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * false shows the empty view with the failure image and hides the list; a caller that wants
	 * another image, as onCreateActivity does, must set it after this call.
	 */
	void showList(boolean success) {
		if (success) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setBackgroundResource(R.drawable.failed_to_load);
			listView.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_topic);
		titleBar.setBarTitle("\u5168\u90e8\u52a8\u6001");
		titleBar.setCollectBtnBackground(R.drawable.circle_edit);
		titleBar.setCollectBtnText("发帖");
		titleBar.setBackVisable(true);

		listView = (WListViewWithPull) findViewById(R.id.listview_pull_topic);
		listAdapter = new DynamicListAdapter(this);
		listView.setAdapter(listAdapter);
		
		emptyToast = (TextView) findViewById(R.id.text_topic_list_toast);

		listView.setSelection(0);
		listView.setPullLoadEnable(true);
		// Pull and load-more events come back to this activity's onRefresh and onLoadMore.
		listView.setXListViewListener(this);

		emptyView = (TextView) findViewById(R.id.text_search_fail_load_data);
	}

	/**
	 * Serves both the first page and load-more, so once firstLoad is cleared both ask in the up
	 * direction from upPos; results go to the first-load callback.
	 */
	final void loadData() {
		String params = buildQueryParams(false);
		listView.setStateDataIsLoading(true);
		DynamicService.getInstance().getDynamics(params, new DynamicLoadCallback(this));

	}

	private void bindRetry() {

		// Listener for retry button
		emptyView.setOnClickListener(new DynamicRetryClickListener(this));

	}

	@Override
	protected void onCreateActivity(Bundle arg0) {
		super.onCreateActivity(arg0);

		setContentView(R.layout.activity_topic_list);

		initViews();
		// showList(false) puts the failure image on the empty view; the next line replaces it with
		// the loading image, so this order must be kept.
		showList(false);
		emptyView.setBackgroundResource(R.drawable.loading);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		loadData();
		bindRetry();
	}

	@Override
	public void onRefresh() {
		String params = buildQueryParams(true);
		// A pull-down resets the list's has-more state before asking in the down direction from
		// downPos, and its result goes to the paging callback rather than the first-load one.
		listView.setHasMoreData();
		listView.setStateDataIsLoading(true);
		DynamicService.getInstance().getDynamics(params, new DynamicPagingCallback(this));

	}

	@Override
	public void onLoadMore() {
		loadData();

	}
}
