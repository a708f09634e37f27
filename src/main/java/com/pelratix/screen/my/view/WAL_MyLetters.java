/*
 * Shows the user's letters in a pull-to-refresh list fetched page by page through MessageService.
 * onCreateActivity only builds the views, and the first request comes from onResumeActivity
 * whenever shouldRefresh is true. loadLetters passes the page number and an action code to a
 * callback given this activity: 0 from pull-down, which resets pageIndex to 1, and 1 from
 * load-more and resume. On resume, an AppCache trigger_id of 101 writes the cached content into
 * the letter at selectedIndex.
 */
package com.pelratix.screen.my.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.WListViewWithPull;
import com.android.screen.component.PullRefreshListener;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.net.api.service.MessageService;
import com.pelratix.job.bean.MyLettersBean;
import com.pelratix.screen.main.adapter.LettersListAdapter;

import java.util.ArrayList;

public class WAL_MyLetters extends BaseActivity implements PullRefreshListener {

	private CommonTitleBar titleBar = null;

	TextView emptyView;

	boolean shouldRefresh = true;
	LoadingDialog loadingDialog = null;
	WListViewWithPull listView = null;
	LettersListAdapter adapter = null;

	/**
	 * Page number sent with each request; starts at 1 and is set back to 1 by onRefresh.
	 */
	int pageIndex = 1;
	private boolean firstLoad = true;

	ArrayList<MyLettersBean> letters = new ArrayList<MyLettersBean>();

	int selectedIndex = 0;

	/**
	 * isAllow false shows the failure image, isAllow true with no data shows the empty-letters
	 * image, and only both true shows the list.
	 */
	void showState(boolean isAllow, boolean hasData) {
		if (isAllow) {
			if (hasData) {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setBackgroundResource(R.drawable.letters_empty);

			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setBackgroundResource(R.drawable.failed_to_load);
		}
	}

	private void loadLetters(int action) {

		listView.setStateDataIsLoading(true);

		// Only the first call shows the loading image and dialog; showState(false, true) reveals
		// the empty view, and its failure image is then replaced by the loading one.
		if (firstLoad) {
			showState(false, true);
			emptyView.setBackgroundResource(R.drawable.loading);
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			firstLoad = false;
		}

		MessageService.getInstance().getLetters(pageIndex, new LettersLoadCallback(this, action));
	}

	private void bindListeners() {

		// Item click listener
		listView.setOnItemClickListener(new LetterItemClickListener(this));
		// Listener for retry button
		emptyView.setOnClickListener(new LettersRetryClickListener(this));

	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar_my_letters);
		listView = (WListViewWithPull) findViewById(R.id.list_my_letters);
		adapter = new LettersListAdapter(this);
		listView.setAdapter(adapter);

		listView.setSelection(0);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// The list starts hidden, so the empty view decides what shows until showState reveals the
		// list.
		listView.setVisibility(View.GONE);
		listView.setDividerHeight(8);
		listView.setCacheColorHint(Color.parseColor("#e5e5e5"));

		titleBar.setBackVisable(true);
		titleBar.setCollectBtnVisiblity(false);
		titleBar.setBarTitle("\u6d88\u606f");

		emptyView = (TextView) findViewById(R.id.text_search_fail_load_data);

		// Bound last because the listeners need both the list and emptyView found above.
		bindListeners();
	}

	@Override
	protected void onCreateActivity(Bundle arg0) {
		super.onCreateActivity(arg0);
		setContentView(R.layout.wal_my_letters);
		initViews();
	}
	
	

	public void updateSelectedLetter(String content) {
		// Empty content keeps the old text, but the unread count is still reset to "0". Null
		// content throws on isEmpty, and an empty list or an out-of-range selectedIndex makes get
		// throw.
		if (!content.isEmpty()) {
			letters.get(selectedIndex).setContent(content);
		}
		
		letters.get(selectedIndex).setNewMessageCount("0");
		adapter.setData(letters);
	}

	@Override
	protected void onResumeActivity() {

		super.onResumeActivity();
		// While shouldRefresh stays true, each resume sends a request with action 1 at the current
		// pageIndex.
		if (shouldRefresh) {
			loadLetters(1);
		}
		
		int triggerId = AppCache.getInstance().getInt("trigger_id");
		String content = AppCache.getInstance().getString("content");
		
		// Only 101 updates a letter here, and the trigger is read without a default value.
		if (triggerId == 101){
			updateSelectedLetter(content);
		}
	}

	@Override
	public void onRefresh() {

		// fetch pull to refresh data
		pageIndex = 1;
		// Clears the list's end-of-data state before the first page is fetched again.
		listView.setHasMoreData();
		listView.setStateDataIsLoading(true);
		loadLetters(0);
	}

	@Override
	public void onLoadMore() {

		// fetch load more data
		loadLetters(1);

	}
}
