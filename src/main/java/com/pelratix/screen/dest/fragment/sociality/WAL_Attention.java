/*
 * Activity titled "我的关注" that lists contacts in a WListView, filled by
 * AccountManager.loadAttentionList in pages of 20. onCreated sets the layout, finds the views and
 * attaches the adapter and listeners. The first onVisible then starts the first load and clears
 * firstLoad, so later visibility changes do not reload. Responses, scrolling, retries and item
 * clicks go to callback and listener objects constructed with this activity.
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

public class WAL_Attention extends BaseActivity {
	WListView listView = null;
	private CommonTitleBar titleBar;
	private View noFoundLayout = null;
	ContactsAdapter adapter;
	ArrayList dataList = new ArrayList();
	private boolean firstLoad = true;
	int pageIndex = 1;
	LoadingDialog loadingDialog = null;

	/**
	 * Asks AttentionApi about the given user's id, with the response going to
	 * AttentionListAttentionCallback.
	 */
	private void loadAttention(UserInfo user) {
		AttentionApi.getInstance().request(user.getId(), new AttentionListAttentionCallback(this));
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
	 * Same request pattern as loadAttention, but through ComeApi.
	 */
	private void loadAttentionDetail(UserInfo user) {
		ComeApi.getInstance().request(user.getId(), new AttentionListComeCallback(this));
	}

	private void initViews() {
		listView = (WListView) findViewById(R.id.frg_suit_postion_listview);
		titleBar = (CommonTitleBar) findViewById(R.id.wal_contacts_filter_bar);
		noFoundLayout = findViewById(R.id.no_found_layout);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle("我的关注");
	}

	/**
	 * The adapter is built once, with second argument 1. bindListeners runs here because initViews
	 * has just found listView and noFoundLayout.
	 */
	private void initAdapter() {
		if (adapter == null) {
			adapter = new ContactsAdapter(this, 1);
		}
		listView.setAdapter(adapter);
		bindListeners();
		adapter.setList(dataList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The loading dialog appears whenever pageIndex is 1, not only on the very first load; each
	 * call requests 20 items for pageIndex.
	 */
	final void loadData() {
		listView.setStateDataIsLoading(true);
		if (pageIndex == 1) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
		AccountManager.getInstance().loadAttentionList(20, pageIndex, new AttentionListLoadCallback(this));
	}

	private void bindListeners() {
		noFoundLayout.setOnClickListener(new AttentionListRetryListener(this));
		listView.setScrollListenerCallback(new AttentionListScrollCallback(this));
		listView.setOnItemClickListener(new AttentionListItemClickListener(this));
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
		super.onVisible();
		// firstLoad is cleared right after the first request, so a repeated onVisible does not
		// start another load.
		if (firstLoad) {
			loadData();
			firstLoad =false;
		}
	}

	@Override
	public void onRelease() {
		super.onRelease();
	}

}
