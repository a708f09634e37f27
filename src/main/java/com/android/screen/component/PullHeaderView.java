/*
 * Three layers: the outer layout the list holds as a row, a container whose height is the visible
 * part, and a fixed-height content box aligned to the container's bottom. Dragging changes only
 * the container's height, so the content slides into view from its bottom edge while the outer row
 * wraps the container.
 */
package com.android.screen.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;

/**
 * Header of the pull-down lists: its visible height (that of an inner container, since a list reads a row
 * height of 0 as wrap) follows the drag; state 0 pull, 1 release to refresh, 2 refreshing.
 */
public class PullHeaderView extends LinearLayout {
	private static final String[] TEXTS = {"\u4e0b\u62c9\u5237\u65b0", "\u677e\u5f00\u5237\u65b0", "\u6b63\u5728\u5237\u65b0\u2026"};
	private final LinearLayout container;
	private final RelativeLayout content;
	private final TextView text;

	public PullHeaderView(Context context) {
		super(context);
		content = new RelativeLayout(context);
		content.setId(R.id.xlistview_header_content);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		content.addView(text, new RelativeLayout.LayoutParams(-1, -1));
		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		// The 60 dp height in pixels: on a density-2.0 screen the content box is 120 px tall.
		container.addView(content, new LinearLayout.LayoutParams(-1, (int) (60 * getResources().getDisplayMetrics().density)));
		addView(container, new LinearLayout.LayoutParams(-1, 0));
		setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, -2));
		setState(0);
	}

	public void setState(int state) {
		text.setText(TEXTS[state]);
	}

	public void setVisiableHeight(int height) {
		android.view.ViewGroup.LayoutParams lp = container.getLayoutParams();
		// Clamped at 0, so dragging back past the start leaves the header closed rather than at a
		// negative height.
		lp.height = Math.max(height, 0);
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return container.getLayoutParams().height;
	}
}
