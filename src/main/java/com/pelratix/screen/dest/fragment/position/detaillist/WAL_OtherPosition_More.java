/*
 * Lists the other positions of the company whose id is read from AppCache key "companyId", under
 * the title "公司其他职位". onActivityCreate reads the id, builds an OtherPositionListAdapter over
 * dataList, and binds the back, item and empty-view listeners. The first onActivityResume shows a
 * LoadingDialog, re-attaches the adapter, rebinds the listeners and calls loadNextPage.
 * loadNextPage asks PositionApi for pageSize items of page pageIndex, filtered by "&cid=". The
 * callbacks receive this activity, so they can reach its package-visible pageIndex, dataList,
 * adapter and loadingDialog.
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

public class WAL_OtherPosition_More extends BaseActivity {

	private CommonTitleBar titleBar;

	WListView listView;
	List dataList;
	OtherPositionListAdapter adapter;
	// 职位信息
	Position position;
	// 当前选择的职位
	Position selectedPosition = null;
	// 当前页
	int pageIndex = 1;
	// 加载下页数
	int pageSize = 20;
	// 提示层
	private View emptyView;
	/**
	 * Company id read in onActivityCreate before initViews; every page request appends it to
	 * "&cid=".
	 */
	private String companyId;
	/**
	 * True until the first resume starts the initial load.
	 */
	private boolean needLoad = true;

	// 加载对话框
	LoadingDialog loadingDialog = null;

	/*
	 * 根据职位id请求职位数据
	 */
	void loadOtherPosition(Position position) {
		// Requests one position by its id; OtherPositionCallback receives the answer with this
		// activity.
		PositionApi.getInstance().loadByPositionId(position.getPositionId(), new OtherPositionCallback(WAL_OtherPosition_More.this));
	}

	/**
	 * show or hide the empty layout that display some suggests
	 * 
	 * @param enable true shows the list and hides the empty layout
	 */
	void toggleEmptyView(boolean enable) {
		// Exactly one of the empty layout and the list is visible.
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
		titleBar.setBarTitle("公司其他职位");

		listView = (WListView) findViewById(R.id.wal_detail_listview);
		// 创建adapter
		adapter = new OtherPositionListAdapter(this, dataList);
		listView.setAdapter(adapter);
		// 滚动监听接口
		listView.setScrollListenerCallback(new OtherPositionScrollCallback(this));
	}

	/**
	 * Bind listeners for views
	 */
	private void bindListeners() {
		titleBar.setLeftBtnClickEvent(new OtherPositionBackListener(
				WAL_OtherPosition_More.this));
		listView.setOnItemClickListener(new OtherPositionItemClickListener(
				WAL_OtherPosition_More.this));
		// Tapping the empty layout goes to OtherPositionEmptyClickListener, which holds this
		// activity.
		emptyView.setOnClickListener(new OtherPositionEmptyClickListener(
				WAL_OtherPosition_More.this));
	}

	final void loadNextPage() {
		// Flags the list as loading, then sends "&cid=" plus companyId with the current pageIndex
		// and pageSize, for example page 1 with 20 items on the first call.
		listView.setStateDataIsLoading(true);

		// 按公司id加载职位
		PositionApi.getInstance().loadPositionPage("&cid=" + companyId, new OtherPageCallback(WAL_OtherPosition_More.this), pageIndex, pageSize);
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		// The company id is read next, so initViews and the later requests can use it.
		setContentView(R.layout.wal_detail_list);
		// 获取传过来的companyId，待初始化使用
		companyId = AppCache.getInstance().getString("companyId");
		// 初始化
		initViews();
		// 绑定监听
		bindListeners();

	}
	@Override
	protected void onActivityResume() {
		super.onActivityResume();
		// Runs only once; the dialog is opened before the first page is requested.
		if (needLoad) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			// 对列表刷新
			if (adapter == null) {
				adapter = new OtherPositionListAdapter(this, dataList);
			}
			// Re-attaches the adapter set up in initViews; a new one is built only if the field is
			// null.
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// 绑定监听
			bindListeners();
			// Cleared before the request so that a later resume skips this block even if the load
			// has not finished.
			needLoad = false;
			// 加载第一页职位
			loadNextPage();
		}
	}
}
