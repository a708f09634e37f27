/*
 * Activity titled "最近来访" that lists contacts in a WListView, filled by
 * AccountManager.loadVisitorList in pages of 20. onCreated sets the shared contacts-list layout,
 * finds the views and attaches the adapter and listeners. The first onVisible starts the first
 * load and clears firstLoad, so later visibility changes do not reload. Responses, scrolling,
 * retries and item clicks go to callback and listener objects constructed with this activity.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.os.Bundle;
import android.view.View;

import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.api.social.AttentionApi;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.job.api.social.ComeApi;
import com.pelratix.job.model.UserInfo;

import java.util.ArrayList;

public class WAL_Come extends BaseActivity {
	WListView listView = null;
	private CommonTitleBar titleBar;
	private View noFoundLayout = null;
	ContactsAdapter adapter;
	ArrayList dataList = new ArrayList();
	private boolean firstLoad =true;
	int pageIndex = 1;
	LoadingDialog loadingDialog = null;

	/**
	 * Asks AttentionApi about the given user's id, with the response going to
	 * ComeListAttentionCallback.
	 */
	private void loadCome(UserInfo user) {
		AttentionApi.getInstance().request(user.getId(), new ComeListAttentionCallback(this));
	}

	/**
	 * true shows the list and hides the no-found view; false does the reverse.
	 */
	private void setLoadingState(boolean isFirst) {
		if (isFirst) {
			noFoundLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			noFoundLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * Same request pattern as loadCome, but through ComeApi.
	 */
	private void loadComeDetail(UserInfo user) {
		ComeApi.getInstance().request(user.getId(), new ComeListComeCallback(this));
	}

	private void initViews() {
		listView = (WListView) findViewById(R.id.frg_suit_postion_listview);
		titleBar = (CommonTitleBar) findViewById(R.id.wal_contacts_filter_bar);
		noFoundLayout = findViewById(R.id.no_found_layout);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("最近来访");
	}

	/**
	 * The adapter is built once, with second argument 3. Listeners are bound here because
	 * initViews has just found the views they use.
	 */
	private void initAdapter() {
		if (adapter == null) {
			adapter = new ContactsAdapter(this, 3);
		}
		listView.setAdapter(adapter);
		bindListeners();
		adapter.setList(dataList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The loading dialog appears whenever pageIndex is 1; each call requests 20 visitor entries
	 * for pageIndex.
	 */
	final void loadData() {
		listView.setStateDataIsLoading(true);
		if (pageIndex == 1) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
		AccountManager.getInstance().loadVisitorList(20, pageIndex, new ComeListLoadCallback(this));
	}

	private void bindListeners() {
		noFoundLayout.setOnClickListener(new ComeListRetryListener(this));
		listView.setScrollListenerCallback(new ComeListScrollCallback(this));
		listView.setOnItemClickListener(new ComeListItemClickListener(this));
	}

	@Override
	public void onCreated(Bundle savedInstanceState) {
		super.onCreated(savedInstanceState);
		setContentView(R.layout.frg_contacts_list);
		initViews();
		initAdapter();
	}

	@Override
	protected void onVisible() {
		// firstLoad is cleared after the first request, so only the first onVisible starts a load.
		if (firstLoad) {
			loadData();
			firstLoad = false;
		}
		
	}

	@Override
	public void onRelease() {
		super.onRelease();

	}

}
