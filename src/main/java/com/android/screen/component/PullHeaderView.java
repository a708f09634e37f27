package com.android.screen.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratix.job.R;

/**
 * Header of the pull-down lists: its visible height follows the drag; state 0 pull, 1 release to
 * refresh, 2 refreshing.
 */
public class PullHeaderView extends LinearLayout {
	private static final String[] TEXTS = {"\u4e0b\u62c9\u5237\u65b0", "\u677e\u5f00\u5237\u65b0", "\u6b63\u5728\u5237\u65b0\u2026"};
	private final RelativeLayout content;
	private final TextView text;

	public PullHeaderView(Context context) {
		super(context);
		content = new RelativeLayout(context);
		content.setId(R.id.xlistview_header_content);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 30, 0, 30);
		content.addView(text, new RelativeLayout.LayoutParams(-1, -2));
		addView(content, new LinearLayout.LayoutParams(-1, -2));
		setGravity(Gravity.BOTTOM);
		setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, 0));
		setState(0);
	}

	public void setState(int state) {
		text.setText(TEXTS[state]);
	}

	public void setVisiableHeight(int height) {
		android.view.ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = Math.max(height, 0);
		setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return getLayoutParams().height;
	}
}
