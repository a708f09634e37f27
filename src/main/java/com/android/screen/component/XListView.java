/*
 * Extends ListView with pull-down refresh and pull-up load-more. Finger moves are turned into a
 * growing header height or footer bottom margin. On release, crossing a threshold sets the
 * refreshing or loading flag and calls the PullRefreshListener, and a Scroller then animates the
 * header or footer back, frame by frame, in computeScroll. The refreshing and loading flags stay
 * set until stopRefresh or stopLoadMore is called. Scroll callbacks are taken over internally and
 * forwarded to whatever listener the caller set.
 */
package com.android.screen.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.android.core.event.EventMessage;
import com.android.library.util.WLog;
import com.android.screen.event.EventBus;
import com.android.screen.event.EventListener;
import com.pelratix.job.R;

public class XListView extends ListView implements AbsListView.OnScrollListener, EventListener{
	private boolean loading;
	/**
	 * -1 marks that no gesture is being tracked; onTouchEvent goes back to it on every release or
	 * cancel.
	 */
	private float lastTouchY = -1;
	private boolean pullRefreshEnable = true;// 设置下拉刷新能否使用
	private Scroller scroller;// 用来控制滚动
	private OnScrollListener scrollListener;
	private PullRefreshListener xListViewListener;
	private PullHeaderView headerView;//下拉刷新的头部
	RelativeLayout headerContent;
	/**
	 * Visible header height beyond which a pull arms refresh, and the height the header rests at
	 * while refreshing.
	 */
	int headerHeight;
	private PullFooterView footerView;// 上拉加载的尾部
	private boolean pullLoadEnable;// 设置上拉加载能否使用
	private boolean refreshing = false;
	private boolean footerAdded = false;// 尾部是否已添加
	/**
	 * Item count from the latest onScroll, used to tell when the last row is on screen.
	 */
	private int totalItemCount;
	/**
	 * 0 makes computeScroll drive the header height, 1 the footer margin.
	 */
	private int scrollAction;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// 用于pull模式更新headerView
	@SuppressWarnings("deprecation")
	private void pullHeader(float deltaY) {
		// Adds the delta to the visible height, e.g. 40 + 30 = 70. With headerHeight 60 the state
		// becomes 1, and it drops back to 0 at or below it. States are left alone while
		// refreshing, so the header keeps showing 2.
		headerView.setVisiableHeight(((int) deltaY+ headerView.getVisiableHeight()));
		if (pullRefreshEnable && !refreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		// Keeps the list pinned to its first row while the header is being dragged.
		setSelection(0);
	}

	// 初始化滚动控制、头部和尾部
	@SuppressWarnings("deprecation")
	private void init(Context context) {
		EventBus.getInstance().register(this);
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers on super so this view keeps receiving scroll events; the overridden
		// setOnScrollListener only stores the caller's listener for forwarding.
		super.setOnScrollListener(this);
		setDividerHeight(0);
		setDivider(context.getResources().getDrawable(R.drawable.line));
		setCacheColorHint(Color.parseColor("#f5f6f4"));
		headerView = new PullHeaderView(context);
		headerContent =  (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		addHeaderView(headerView);
		footerView = new PullFooterView(context);
	    headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	} 

	private void pullFooter(float deltaY) {
		int aimHeight = footerView.getBottomMargin() + (int) deltaY;
		if (pullLoadEnable && !loading) {
			// 50 pixels of margin is a fixed threshold, the same one checked on release in
			// onTouchEvent.
			if (aimHeight > 50) {
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(aimHeight);
	}

	private void notifyXScroll() {// 回调滚动公开的接口
		if (scrollListener instanceof OnXScrollListener) {
			OnXScrollListener l = (OnXScrollListener) scrollListener;
			l.onXScroll(this);
		}
	}

	private void resetHeader() { // 回弹效果
		int height = headerView.getVisiableHeight();
		// Nothing to animate when already collapsed, or when refreshing and already at or below
		// the resting height.
		if (height == 0 || (refreshing && height <= headerHeight)) {
			return;
		}
		int finalHeight = 0;
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollAction = 0;
		// Example: height 150, headerHeight 60, refreshing: scroll from 150 by -90 over 400 ms,
		// ending at 60; when not refreshing it ends at 0.
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	private void resetFooter() {// 回弹效果
		int height = footerView.getBottomMargin();
		if (height > 0) {
			scrollAction = 1;
			scroller.startScroll(0, height, 0, -height, 400);
			invalidate();
		}
	}

	// 处理上拉加载
	final void startLoadMore() {
		// Setting loading first stops pullFooter from changing the footer state while the load
		// runs.
		loading = true;
		footerView.setState(2);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}

	public void stopRefresh() {
		// Callers end a refresh with this; until then resetHeader keeps the header at
		// headerHeight.
		if (refreshing == true) {
			refreshing = false;
			resetHeader();
		}
	}
	@Override
	public boolean onMessage(EventMessage message) {
		// Only type 8 is acted on. Any exception from taking focus is ignored, and false is
		// returned for every message.
		if(message.type==8){
	    	 WLog.debug("xxx","list refresh");
	    	try {
	    		requestFocusFromTouch();
			} catch (Exception e) {
			}
		 }
		return false;
	}
	public void stopLoadMore() {
		if (loading == true) {
			loading = false;
			// Only the state is reset; the footer margin was already animated back by resetFooter
			// on release.
			footerView.setState(0);
		}
	}
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollAction == 0) {
				// Each frame copies the scroller's current y into the target picked by
				// scrollAction, and postInvalidate schedules the next frame until the scroll
				// finishes.
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyXScroll();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored for the last-row checks in onTouchEvent before forwarding.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the down event was not seen, the first move starts from its own position, giving a
		// delta of zero.
		if (lastTouchY == -1) {
			lastTouchY = event.getRawY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Dividing by 1.8 damps the drag: a 90 px finger move changes the header by 50 px. The
			// footer gets the negated delta, so an upward drag (negative deltaY) enlarges its
			// margin.
			final float deltaY = event.getRawY() - lastTouchY;
			lastTouchY = event.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				pullHeader(deltaY / 1.8f);
				notifyXScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				pullFooter(-deltaY / 1.8f);
			}
			break;
		// Up, cancel and any other action end the gesture. A header pulled past headerHeight
		// starts refreshing, a footer margin over 50 starts loading, and both are then animated
		// back.
		default:
			lastTouchY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnable
						&& headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(2);
					if (xListViewListener != null) {
						xListViewListener.onRefresh();
					}
				}
				resetHeader();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				if (pullLoadEnable && footerView.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	//覆盖setAdapter
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Adds the footer at most once, before the adapter is set, so repeated setAdapter calls
		// don't add it again.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!pullLoadEnable) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Enabling clears a leftover loading flag and resets the footer to state 0.
			loading = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable; 
		if (!pullRefreshEnable) {
			// Only the header content is hidden. The header row still stretches on pull, but its
			// state is not updated and no refresh starts.
			headerContent.setVisibility(INVISIBLE);
		} else {
			headerContent.setVisibility(VISIBLE);
		}
	}

	public void setXListViewListener(PullRefreshListener l) {
		xListViewListener = l;
	}
}
