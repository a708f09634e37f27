/*
 * FrameLayout that watches touches and turns a pull from the top of its content into a refresh.
 * onInterceptTouchEvent records where the finger went down and takes over the gesture once it has
 * moved more than 8 pixels down and the PtrHandler agrees. onTouchEvent then updates the header
 * and, on a release past the header's height, calls autoRefresh, which sets refreshing and tells
 * the handler. refreshComplete clears the flag.
 */
package com.pelratix.job.component.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh frame: a downward drag from the top of its content, longer than the header's
 * height, starts a refresh; the header shows until refreshComplete.
 */
public class PtrFrame extends FrameLayout {

    private PtrHandler handler;
    protected final TextView header;
    private boolean refreshing;
    /**
     * -1 means no gesture is being tracked. It returns to -1 on up or cancel.
     */
    private float downY = -1;

    public PtrFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setBackgroundColor(0xFFEEEEEE);
        header.setTextColor(0xFF666666);
        // 48dp scaled by screen density, for example 96px at density 2.
        header.setHeight((int) (48 * getResources().getDisplayMetrics().density));
        header.setVisibility(GONE);
        // The header is added before any inflated children, which is why onFinishInflate has to
        // raise it above them.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public PtrFrame(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Brings the header above the inflated content so it is drawn on top.
        header.bringToFront();
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    private View getContent() {
        // The content is whichever of the first two children is not the header. With only the
        // header present, it is null.
        return getChildCount() > 1 ? getChildAt(0) == header ? getChildAt(1) : getChildAt(0) : null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !refreshing && handler != null
                && ev.getY() - downY > 8 && handler.checkCanDoRefresh(this, getContent(), header)) {
            // Returning true sends the rest of the gesture to onTouchEvent. The 8-pixel threshold
            // lets taps and small moves still reach the content.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a recorded down point, or during a refresh, touches go to the default handling.
        if (downY < 0 || refreshing) {
            return super.onTouchEvent(ev);
        }
        // far compares the distance dragged with the header's current height.
        boolean far = ev.getY() - downY > header.getHeight();
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            header.setText(far ? "释放立即刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Clears tracking so the next gesture starts fresh. A cancel or a short release only
            // hides the header.
            downY = -1;
            if (far && ev.getAction() == MotionEvent.ACTION_UP) {
                autoRefresh(true);
            } else {
                header.setVisibility(GONE);
            }
        }
        return true;
    }

    /**
     * Starts a refresh as if the user had pulled.
     */
    public void autoRefresh(boolean atOnce) {
        if (handler != null && !refreshing) {
            refreshing = true;
            header.setText("正在刷新...");
            header.setVisibility(VISIBLE);
            // refreshing stays true, which blocks new pulls, until refreshComplete is called.
            handler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        refreshing = false;
        // Hides the header at once, with no animation.
        header.setVisibility(GONE);
    }
}
