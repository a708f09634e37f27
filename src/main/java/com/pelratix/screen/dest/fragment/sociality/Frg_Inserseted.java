/*
 * A pull-to-refresh list page, driven by a page container through PageLifecycle, that loads
 * contacts page by page with AccountManager.loadInterestedList. The first onPageShow while
 * firstLoad is true inflates the layout, wires the adapter and listeners, and starts a load.
 * Pull-to-refresh restarts from page 1 with a separate refresh callback, and load-more reuses
 * loadData. Responses and clicks go to callback and listener objects constructed with this
 * instance.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.core.page.PageLifecycle;
import com.android.screen.component.PullRefreshListener;
import com.android.screen.component.WListViewWithPull;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.api.social.AttentionApi;
import com.pelratix.job.api.account.AccountManager;
import com.pelratix.job.api.social.ComeApi;
import com.pelratix.job.model.UserInfo;

import java.util.ArrayList;

public class Frg_Inserseted extends LinearLayout implements
		PageLifecycle, PullRefreshListener {
	WListViewWithPull listView = null;
	private View noFoundLayout = null;
	ContactsAdapter adapter;
	/**
	 * Passed to the adapter through setList in initList.
	 */
	ArrayList dataList = new ArrayList();
	boolean firstLoad = true;
	/**
	 * 1-based page number sent with each request; onRefresh sets it back to 1.
	 */
	int pageIndex = 1;
	LoadingDialog loadingDialog = null;
	private Context context;

	public Frg_Inserseted(Context context) {
		super(context);
		this.context = context;
	}

	final void loadAttention(UserInfo user) {
		AttentionApi.getInstance().request(user.getId(), new InterestedListAttentionCallback(this));
	}

	final void loadComeDetail(UserInfo user) {
		ComeApi.getInstance().request(user.getId(), new InterestedListComeCallback(this));
	}

	/**
	 * Inflates with attachToRoot true, so the returned view is this layout. The adapter is created
	 * only once, with second argument 4. Listeners are bound last, because bindListeners
	 * dereferences listView and noFoundLayout.
	 */
	private void initList() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout viewLayout = (LinearLayout) inflater.inflate(
				R.layout.frag_suit_position_4, this, true);
		listView = (WListViewWithPull) viewLayout
				.findViewById(R.id.frg_suit_postion_listview_with_pull);
		noFoundLayout = viewLayout.findViewById(R.id.no_found_layout);
		if (adapter == null) {
			adapter = new ContactsAdapter(context, 4);
		}
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		adapter.setList(dataList);
		bindListeners();
	}

	/**
	 * Requests 20 items for the current pageIndex; a loading dialog is shown only while firstLoad
	 * is true. initList must have run first, because listView is used here.
	 */
	final void loadData() {
		if (firstLoad) {
			loadingDialog = new LoadingDialog(getContext());
			loadingDialog.show();
		}
		listView.setStateDataIsLoading(true);
		AccountManager.getInstance().loadInterestedList(20, pageIndex, new InterestedListLoadCallback(this));
	}

	private void bindListeners() {
		noFoundLayout.setOnClickListener(new InterestedListRetryListener(this));
		listView.setOnItemClickListener(new InterestedListItemClickListener(this));
	}

	/**
	 * true shows the list and hides the no-found view; false does the reverse.
	 */
	final void setFirstLoadStatus(boolean isFirst) {
		if (isFirst) {
			noFoundLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			noFoundLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageShow() {
		// Builds the views and loads only while firstLoad is true, so a shown page is not inflated
		// twice through this path.
		if (firstLoad) {
			initList();
			loadData();
		}
	}

	@Override
	public void onPageHide() {

	}

	/**
	 * Resets paging and list state, then asks for page 1 again through a refresh callback, which
	 * is distinct from the one loadData uses.
	 */
	@Override
	public void onRefresh() {
		pageIndex = 1;
		listView.reset();
		listView.setStateDataIsLoading(true);
		AccountManager.getInstance().loadInterestedList(20, pageIndex, new InterestedListRefreshCallback(this));

	}

	@Override
	public void onLoadMore() {
		loadData();

	}
}
