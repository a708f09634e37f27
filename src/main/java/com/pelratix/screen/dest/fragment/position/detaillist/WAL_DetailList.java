/*
 * Shows a titled result list on the shared wal_detail_list layout. onActivityCreate finds the
 * title bar and the list and binds the back button. Each onActivityResume sets the title from
 * AppCache key "title" and hands the list to SearchResults.show.
 */
package com.pelratix.screen.dest.fragment.position.detaillist;

import android.os.Bundle;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.WListView;
import com.pelratix.job.R;

public class WAL_DetailList extends BaseActivity {

	private CommonTitleBar titleBar;

	private WListView listView;

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_detail_list_filter_bar);
		titleBar.setRightBtnVisiblity(false);
		listView = (WListView) findViewById(R.id.wal_detail_listview);
	}

	private void bindListeners() {
		titleBar.setLeftBtnClickEvent(new DetailListBackListener(
				WAL_DetailList.this));
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.wal_detail_list);

		// 初始化
		initViews();

		// 绑定事件
		bindListeners();

	}

	@Override
	protected void onActivityResume() {
		super.onActivityResume();
		// Runs on every resume, not only once, so the title and list are set again from the cache
		// each time the screen returns.
		String tTitle = AppCache.getInstance().getString("title");

		titleBar.setBarTitle(tTitle);
		// listView must already be set by initViews, which runs in onActivityCreate before any
		// resume.
		SearchResults.show(this, listView);

	}

}
