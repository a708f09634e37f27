/*
 * Shows a list with a footer that asks for the next page when scrolling stops at the end. onScroll
 * records where the visible rows end, and onScrollStateChanged compares that with the adapter's
 * row count to decide whether to call the load-more listener. The caller reports back through
 * setStateDataIsLoading, setStateDataAllLoaded, setStateDataLoadedError and resetLoadState, which
 * toggle the flags and remove or re-add the footer. The list also registers on the event bus to
 * react to one message.
 */
package com.android.screen.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.core.event.EventMessage;
import com.android.library.util.WLog;
import com.android.screen.event.EventBus;
import com.android.screen.event.EventListener;
import com.pelratix.job.R;

public class WListView extends ListView implements AbsListView.OnScrollListener, EventListener {
	private PullFooterView footerView;
	private LoadMoreListener loadMoreListener = null;
	private boolean noMoreData = false;
	private int endIndex;
	private boolean dataLoading = false;
	public WListView(Context context) {
		this(context, null);
	}

	public WListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context cx) {
		// Registered at construction, so onMessage receives bus events for the whole life of the
		// view.
		EventBus.getInstance().register(this);
		setCacheColorHint(Color.TRANSPARENT);
		setBackgroundDrawable(cx.getResources().getDrawable(R.color.white));

		footerView = new PullFooterView(cx);
		addFooterView(footerView);
		setOnScrollListener(this);
	}

	public void resetFooter() {
		footerView.setState(1);
	}

	/* 消息中心事件监听 */
	@Override
	public boolean onMessage(EventMessage event) {
		// Only events with what equal to 8 are acted on; a failed focus request is swallowed, and
		// false is returned either way.
		if (event.what == 8) {
			WLog.debug("xxx","list refresh");
			try {
				requestFocusFromTouch();
			} catch (Exception e) {

			}
			return false;
		}
		return false;
	}

	/**
	 * 已经没有更多数据
	 */
	public void setNoMoreData() {
		noMoreData=true;
		footerView.setState(3);
		// Once removed, the footer no longer counts as a row; setHasMoreData adds it back.
		removeFooterView(footerView);
	}
	
	/**
	 * 数据有更多数据
	 */
	public void setHasMoreData(){
		noMoreData=false;
		footerView.setState(1);
		// Added only when the list has no footer at all, so repeated calls do not add it twice.
		if(getFooterViewsCount()==0){
			addFooterView(footerView);
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int first, int count, int total) {
		// For example, first 10 and count 6 give 16, which matches an adapter of 15 data rows plus
		// the footer when the footer is the last visible row.
		endIndex = first + count;
	}

	@Override
	public void onScrollStateChanged(AbsListView lw, int state) {
		// dataLoading is set only by the caller, so it must be set true while a page loads or each
		// idle stop at the end asks again.
		if (!noMoreData && !dataLoading && state == OnScrollListener.SCROLL_STATE_IDLE && endIndex == getAdapter().getCount()) {
			footerView.setState(2);
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
		}
	}

	public void setScrollListenerCallback(LoadMoreListener callback) {
		loadMoreListener = callback;
	}
	
	public void setStateDataIsLoading(boolean isLoading){
		dataLoading=isLoading;
	}

	/** true: the last page has come (no more loading); false: more pages may follow. */
	public void setStateDataAllLoaded(boolean allLoaded) {
		if (allLoaded) {
			setNoMoreData();
		} else {
			setHasMoreData();
		}
	}

	/** A page that failed shows the footer's "more" again, so the next scroll asks for it anew. */
	public void setStateDataLoadedError(boolean error) {
		if (error && !noMoreData) {
			footerView.setState(0);
		}
	}

	/** Back to the first page's state: more may come, nothing loading. */
	public void resetLoadState() {
		dataLoading = false;
		setHasMoreData();
	}
}
