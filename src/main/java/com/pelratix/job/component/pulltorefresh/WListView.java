/*
 * Adds a fixed-height footer row under the list and watches scrolling for the last row. When the
 * end comes into view, no page is loading, and more data is expected, it asks the LoadMoreHandler
 * for the next page. The owner drives the footer through setStateDataIsLoading(true) when a
 * request starts, then onLoadMoreComplete or setNoMoreData when it ends; each call changes both
 * the guard flags and the footer text. A list that shrinks below its last seen size counts as
 * reloaded and may load more again.
 */
package com.pelratix.job.component.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with a load-more footer: scrolling to the last row asks the LoadMoreHandler for the next
 * page, unless a page is loading or there is no more data.
 */
public class WListView extends ListView implements AbsListView.OnScrollListener {

    private LoadMoreHandler loadMoreHandler;
    private final TextView footer;
    private boolean loading;
    private boolean noMoreData;
    private boolean loadMoreEnabled = true;
    /**
     * Total item count from the previous onScroll call, footer included; a drop below it marks a
     * reload.
     */
    private int lastTotal;

    public WListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // Converts 44 density-independent pixels to pixels, e.g. 88 px at density 2.0.
        footer.setHeight((int) (44 * getResources().getDisplayMetrics().density));
        footer.setTextColor(0xFF888888);
        footer.setText("加载更多");
        // Added as a non-selectable footer with no data object, so ListView includes it in the
        // totalItemCount passed to onScroll.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public WListView(Context context) {
        this(context, null);
    }

    public void setOnLoadMore(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    public void setStateDataIsLoading(boolean isLoading) {
        loading = isLoading;
        // Passing false only clears the flag; the footer keeps its text until onLoadMoreComplete
        // or setNoMoreData runs.
        if (isLoading) {
            noMoreData = false;
            footer.setText("正在加载...");
        }
    }

    public void onLoadMoreComplete() {
        loading = false;
        // Keeps the no-more text when setNoMoreData was called during the load.
        if (!noMoreData) {
            footer.setText("加载更多");
        }
    }

    public void setNoMoreData() {
        noMoreData = true;
        loading = false;
        footer.setText("没有更多了");
    }

    public boolean hasLoadMoreFooter() {
        // Counts every footer view of the list, not just this one.
        return getFooterViewsCount() > 0;
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
        // Nothing in this class turns load-more back on after this.
        removeFooterView(footer);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // a list that got shorter was reloaded from its first page
        if (totalItemCount < lastTotal && noMoreData) {
            noMoreData = false;
            footer.setText("加载更多");
        }
        lastTotal = totalItemCount;
        // The handler is called on every scroll event at the end while loading is false, so it
        // must call setStateDataIsLoading(true) to stop repeat calls. Example: 20 rows plus the
        // footer give totalItemCount 21, and firstVisibleItem 12 with visibleItemCount 9 gives 12
        // + 9 = 21, which triggers. Requiring more items than footers stops a list that holds only
        // the footer from asking.
        if (loadMoreEnabled && !loading && !noMoreData && loadMoreHandler != null
                && totalItemCount > getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMoreHandler.onLoadMore();
        }
    }
}
