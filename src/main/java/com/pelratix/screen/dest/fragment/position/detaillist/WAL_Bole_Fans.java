/*
 * Shows a paged list of fans for the uid read from AppCache, titled "Ta的粉丝". onActivityCreate sets
 * requestParams to "&uid=" plus the cached value, builds a UserListAdapter over dataList, and
 * binds the back, item and empty-view listeners. The first onActivityResume calls loadPage, which
 * shows a LoadingDialog while pageIndex is 1 and asks AccountManager.loadFansPage for 20 items of
 * that page. Results go to FansPageCallback, and every callback and listener receives this
 * activity, so they can use its package-visible dataList, adapter, pageIndex and loadingDialog.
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
import com.pelratix.job.model.UserInfo;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.job.api.social.AttentionApi;
import com.pelratix.job.api.social.ComeApi;

import java.util.ArrayList;

public class WAL_Bole_Fans extends BaseActivity {
	// 过滤工具栏
	private CommonTitleBar titleBar;

	// 待显示的数据
	WListView listView;
	UserListAdapter adapter;
	private View emptyView = null;

	// 数据集
	ArrayList dataList = new ArrayList();

	/**
	 * Limits the automatic load to the first onActivityResume.
	 */
	private boolean needLoad = true;

	/**
	 * Page number sent with each request; the value 1 also makes loadPage show the dialog.
	 */
	int pageIndex = 1;

	// 当前请求参数
	private String requestParams = "";
	// 加载对话框
	LoadingDialog loadingDialog = null;

	private String uidParam;

	private void loadFansList(UserInfo info) {
		// Asks AttentionApi about one user id; FansCallback receives the reply along with this
		// activity.
		AttentionApi.getInstance().requestAttention(info.getUserId(), new FansCallback(WAL_Bole_Fans.this));
	}

	private void initViews(String uid) {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_detail_list_filter_bar);
		emptyView = (RelativeLayout) findViewById(R.id.no_found_layout);
		titleBar.setBarTitle("Ta的粉丝");
		titleBar.setRightBtnVisiblity(false);
		listView = (WListView) findViewById(R.id.wal_detail_listview);
		adapter = new UserListAdapter(this, dataList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// 滚动监听接口
		listView.setScrollListenerCallback(new FansScrollCallback(this));
	}

	/**
	 * show or hide the empty layout that display some suggests
	 * 
	 * @param enable true shows the list and hides the empty layout
	 */
	void toggleEmptyView(boolean enable) {
		if (enable) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	private void loadFansCount(UserInfo info) {
		// Asks ComeApi about one user id; FansCountCallback receives the reply along with this
		// activity.
		ComeApi.getInstance().requestCome(info.getUserId(), new FansCountCallback(WAL_Bole_Fans.this));
	}

	/**
	 * 分页加载下一页
	 */
	final void loadPage() {
		listView.setStateDataIsLoading(true);

		// Only the first page opens the blocking dialog.
		if (pageIndex == 1) {
			// 开始加载第一页，显示进度对话框
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}

		// The arguments are filter, page size, page number and callback; the first call sends
		// "&uid=" plus the cached uid, 20 and 1.
		AccountManager.getInstance().loadFansPage(requestParams, 20, pageIndex, new FansPageCallback(WAL_Bole_Fans.this));
	}

	private void bindListeners() {
		titleBar.setLeftBtnClickEvent(new FansBackListener(WAL_Bole_Fans.this));
		listView.setOnItemClickListener(new FansItemClickListener(WAL_Bole_Fans.this));
		// Tapping the empty layout is routed to FansEmptyClickListener.
		emptyView.setOnClickListener(new FansEmptyClickListener(WAL_Bole_Fans.this));
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.wal_detail_list);
		// 获取传过来的uid，待初始化使用
		requestParams = "&uid=" + AppCache.getInstance().get("uid");
		initViews(uidParam);

		// 绑定监听
		bindListeners();

	}

	@Override
	protected void onActivityResume() {
		super.onActivityResume();

		if (needLoad) {
			// 加载入页
			loadPage();
			// Cleared so that returning to this screen does not request the page again.
			needLoad = false;
		}
	}

}
