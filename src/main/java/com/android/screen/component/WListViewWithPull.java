package com.android.screen.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.pelratix.job.R;

/**
 * List with a pull-down header for refresh and a pull-up footer for loading more; scrollMode picks
 * which one computeScroll animates.
 */
public class WListViewWithPull extends ListView implements AbsListView.OnScrollListener {

	/**
	 * -1 means no gesture is being tracked; it is set again on the next touch event.
	 */
	private float lastY = -1; // save event y
	private Scroller scroller; // used for scroll back
	private OnScrollListener scrollListener; // user's scroll listener
	// the interface to trigger refresh and load more.
	private PullRefreshListener refreshListener;

	// -- header view
	private PullHeaderView headerView;
	// header view content, use it to calculate the Header's height. And hide it
	// when disable pull refresh.
	RelativeLayout headerContent;
	/**
	 * Threshold height, set outside this class by the layout listener; while it is still 0, any
	 * visible header counts as past the threshold.
	 */
	int pullRefreshHeight;
	private boolean pullRefreshEnabled = true; // 是否can下拉刷新
	private boolean refreshing = false; // is refreashing.
	private boolean footerAdded=false;

	// -- footer
	private PullFooterView footerView;
	private boolean pullLoadEnabled;
	private boolean loadingMore;
	private boolean dataLoading=false;

	private int itemCount;
	// scrollBack mode ：0滚回顶部，1滚回底部
	private int scrollMode;
	private int endIndex;
	private boolean noMoreData=false;

	public WListViewWithPull(Context context) {
		super(context);
		initView(context);
	}

	public WListViewWithPull(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WListViewWithPull(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// the scroller is used to scroll back
		scroller = new Scroller(context, new DecelerateInterpolator());
		// listview滚动监听
		super.setOnScrollListener(this);
		setDividerHeight(0);
		// 实现拉动时背景一致，不然拉动是默认看到黑色背景
		setCacheColorHint(Color.TRANSPARENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.color.white));

		headerView = new PullHeaderView(context);

		headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		addHeaderView(headerView);

		footerView = new PullFooterView(context);
		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	private void updateHeaderHeight(float delta) {
		// 更新高度
		headerView.setVisiableHeight(((int) delta + headerView.getVisiableHeight()));

		if (pullRefreshEnabled) {
			// when pull refresh is enabled and it isn't refreshing, update
			// the header state by its height
			if (!refreshing) {
				// Above the threshold the header shows state 1, meaning release will refresh.
				if (headerView.getVisiableHeight() > pullRefreshHeight) {
					headerView.setState(1);
				} else {
					headerView.setState(0);
				}
			}
		}
		// Keeps the list at its top row so a pull grows the header and does not scroll the items.
		setSelection(0); // scroll to top each time
	}

	private void updateFooterMargin(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		// update bottomMargin
		if (pullLoadEnabled && !loadingMore) {
			// A pull of more than 50 pixels arms load-more for when the finger is released.
			if (height > 50) { // 超过高度松手可以刷新，设置好状态
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);
	}

	private void notifyScrollListener() {
		if (scrollListener instanceof OnXScrollListener) {
			((OnXScrollListener) scrollListener).onXScroll(this);
		}
	}

	private void resetHeader() {
		int height = headerView.getVisiableHeight();

		// Header already hidden: no animation is needed.
		if (height == 0) // not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= pullRefreshHeight)
			return;
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > pullRefreshHeight) {
			finalHeight = pullRefreshHeight;
		}

		scrollMode = 0;// 设置回滚模式
		// Animates from the current height to finalHeight over 400 ms; for example, a height of
		// 180 with a threshold of 120 while refreshing gives startScroll(0, 180, 0, -60, 400).
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		// trigger computeScroll
		invalidate();
	}

	private void resetFooter() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			// 设置回滚模式
			scrollMode = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	/**
	 * The loadingMore flag is cleared only by setPullLoadEnable(true).
	 */
	final void startLoadMore() {
		loadingMore = true;
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}
	
	/**
	 * 已经没有更多数据
	 */
	public void setNoMoreData() {
		noMoreData=true;
		footerView.setState(3);
		removeFooterView(footerView);
	}
	
	public void resetFooterState(){
		footerView.setState(1);
	}
	
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				// currY carries a height or a margin, depending on which reset started the scroll.
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			// Asks for another frame until the scroller finishes.
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}
	
	/**
	 * 数据有更多数据
	 */
	public void setHasMoreData(){
		noMoreData=false;
		footerView.setState(1);
		if(getFooterViewsCount()==0){
			addFooterView(footerView);
		}
	}
	@Override
	public void onScroll(AbsListView arg0, int first, int visibleCount,
			int total) {
			endIndex=first+visibleCount;
			itemCount=total;
	}
	@Override
	public void onScrollStateChanged(AbsListView lw, int state) {
		if(!noMoreData &&!dataLoading && state==OnScrollListener.SCROLL_STATE_IDLE &&
				endIndex==getAdapter().getCount()){
				footerView.setState(2);
				startLoadMore();
				// Brings back any pull-up margin left after loading starts.
				resetFooter();
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / 1.8F);
				notifyScrollListener();
			} else if (getLastVisiblePosition() == itemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				updateFooterMargin(-deltaY / 1.8F);
			}
			break;
		default:
			// Catches UP, CANCEL and any other action, ending the gesture.
			lastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > pullRefreshHeight) {
					refreshing = true;
					headerView.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeader();
			}
			if (getLastVisiblePosition() == itemCount - 1) {
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once before the first adapter is set, which keeps it from being
		// added twice when the adapter is replaced.
		if(!footerAdded){
			footerAdded=true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Stored only to be notified through PullScrollListener; it is never registered with the
		// framework.
		scrollListener = listener;
	}
	
	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param pullLoadEnable
	 */
	public void setPullLoadEnable(boolean pullLoadEnable) {
		pullLoadEnabled = pullLoadEnable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * enable or disable pull down refresh feature.
	 * 
	 * @param pullRefreshEnable
	 */
	public void setPullRefreshEnable(boolean pullRefreshEnable) {
		pullRefreshEnabled = pullRefreshEnable;
		if (!pullRefreshEnabled) { // disable, hide the content
			// INVISIBLE keeps the header measurable, so its height can still be read.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
	
	public void setStateDataIsLoading(boolean isLoading){
		dataLoading=isLoading;
	}

	public void setXListViewListener(PullRefreshListener l) {
		refreshListener = l;
	}

	/** Back to the first page's state after a refresh: the header closes, more may come, nothing loading. */
	public void resetState() {
		stopRefresh();
		dataLoading = false;
		setHasMoreData();
	}

	public void reset() {
		resetState();
	}
}
