/*
 * Fragment base for paged lists inside a pull-to-refresh frame. A pull calls loadData(true), which
 * saves the page number and rewinds it to 1. Reaching the end calls loadData(false), which marks
 * the list as loading; loadData itself sends no request. Results come in through setDataInfo into
 * showData, which replaces or appends adapter rows, advances the page and decides when paging
 * ends. showError puts the page back after a failed refresh.
 */
package com.pelratix.job.base2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.component.pulltorefresh.PtrClassicFrameLayout;
import com.pelratix.job.component.pulltorefresh.WListView;

import java.util.List;

public abstract class BaseListFragment<AD extends BaseListAdapter, T extends List, V extends ListDataView, P extends ListPresenter<V>> extends StatusViewFragment implements ListDataView {
	protected AD adapter;
	protected WListView listView;
	/**
	 * Next page to request, starting at 1; showData adds one each time it shows content.
	 */
	protected int page = 1;
	/**
	 * Page number saved by a refresh so that a failed refresh can restore it.
	 */
	private int pageBeforeRefresh = 1;
	/**
	 * Row total reported by the server; 0 means unknown and is skipped by the end-of-list check.
	 */
	protected long total ;

	@Override
	public void setTotal(long total) {
		this.total = total;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// The layout must contain a WListView with id list_view.
		listView = (WListView) findView(view, R.id.list_view);

		adapter = createAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListeners();
	}

	/**
	 * The handlers read listView and adapter, so initView must have set both; contentView must be
	 * a PtrClassicFrameLayout or the cast throws.
	 */
	protected void initListeners() {

		((PtrClassicFrameLayout) contentView).setPtrHandler(new FragmentRefreshHandler(this));

		listView.setOnLoadMore(new FragmentLoadMoreHandler(this));

		listView.setOnItemClickListener(new FragmentItemClickListener(this));
	}

	protected abstract void onItemClick(AdapterView<?> parent, View view,
										int position,
										long id);

	protected abstract AD createAdapter();

	/**
	 * Used only to detect the last page: a page shorter than this ends paging.
	 */
	protected int getPageSize() {
		return 20;
	}

	@Override
	public void loadData(boolean refresh) {
		if (refresh) {
			// The response to this request is treated as page 1; the old value is kept for
			// showError.
			pageBeforeRefresh = page;
			page = 1;
		} else {
			listView.setStateDataIsLoading(true);
		}

	}

	/**
	 * Null data is ignored completely, so the refresh or load-more indicator keeps running.
	 */
	public void showData(final T data, boolean refresh) {
		if (data != null) {

			if (refresh) {
				((PtrClassicFrameLayout) contentView).refreshComplete();
			} else {
				listView.setStateDataIsLoading(false);
				listView.onLoadMoreComplete();
			}

			// Only an empty first page shows the empty view; an empty later page falls through,
			// advances the page and ends paging because 0 is below the page size.
			if (page == 1 && data.size() == 0) {
				showNull();
			} else {
				showContent();
				page++;
				// A refresh replaces the rows, a load-more appends them. Example: total 45 and 40
				// rows, then a page of 5 makes 45 rows, and total <= count ends paging; a page of
				// 12 ends it too, since 12 < 20.
				adapter.addItems(data, refresh);
				// 是否显示加载更多
				if ((total != 0 && total <= adapter.getCount()) || data.size() < getPageSize()) {
					listView.setNoMoreData();
				}

			}
		}
	}

	// 请求错误，如果是第一次页面加载出错，就显示错误提示页面
	@Override
	public void showError(int errorCode, String msg, boolean isRefresh) {
		// Only a non-refresh first-page error with code -1 shows the error view (tap to retry).
		if (1 == page && -1 == errorCode && !isRefresh) {
			ViewSwitcher.switchToMessage(contentView, errorView, nullLayout);
		}
		if (isRefresh) {
			((PtrClassicFrameLayout) contentView).refreshComplete();
			// Restores the page number saved before the refresh, since the refresh had rewound it
			// to 1.
			page = pageBeforeRefresh;
		} else {
			listView.setStateDataIsLoading(false);
			listView.onLoadMoreComplete();
		}
		showError(errorCode, msg);
	}

	@Override
	public void setDataInfo(Object t,boolean refresh) {
		// Unchecked cast; a payload that is not a List fails once showData calls size on it.
		showData((T) t,refresh);
	}

}
