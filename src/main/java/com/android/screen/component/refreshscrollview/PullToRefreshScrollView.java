/*
 * Supplies the vertical ScrollView that a PullToRefreshBase container wraps and pulls. The base
 * class gets the inner view from createRefreshableView. It later asks isReadyForPullStart and
 * isReadyForPullEnd whether refreshableView rests at its top or bottom edge. On API 9 and later
 * the inner view is a subclass that also passes each overscroll to OverscrollHelper together with
 * this container.
 */
package com.android.screen.component.refreshscrollview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.pelratix.job.R;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView;
        // overScrollBy exists only from API 9, so older devices get a plain ScrollView and no
        // overscroll is forwarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new InternalScrollViewSDK9(context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }

        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = refreshableView.getChildAt(0);
        if (null != scrollViewChild) {
            // getHeight() here is the container's height; with a 1500 px child and a 600 px
            // container the end counts as reached once scrollY is 900 or more.
            return refreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // An empty ScrollView never offers a pull from the end.
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Only the exact top counts; a scrollY of 1 is not ready.
        return refreshableView.getScrollY() == 0;
    }

    @TargetApi(9)
    final class InternalScrollViewSDK9 extends ScrollView {

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The ScrollView's own overscroll runs first and its result is returned unchanged;
            // only the vertical delta, position and range are passed on, and getHeight() inside
            // this class is the inner view's height.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                    isTouchEvent);

            // Forward the overscroll to the pull-to-refresh container
            OverscrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaY, scrollY, 0, scrollRangeY, 0, getHeight(), isTouchEvent);

            return returnValue;
        }
    }
}
