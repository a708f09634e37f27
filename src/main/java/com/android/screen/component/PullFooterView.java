/*
 * A footer holding one centred text view; setState picks its label from a fixed table, and the
 * pull-up distance is kept as that text view's bottom margin, which getBottomMargin reads back.
 */
package com.android.screen.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer of the lists: state 0 more, 1 release to load, 2 loading, 3 no more data; its bottom
 * margin grows with a pull-up.
 */
public class PullFooterView extends LinearLayout {
	private static final String[] TEXTS = {"\u67e5\u770b\u66f4\u591a", "\u677e\u5f00\u52a0\u8f7d\u66f4\u591a", "\u6b63\u5728\u52a0\u8f7d\u2026", "\u6ca1\u6709\u66f4\u591a\u4e86"};
	private final TextView text;

	public PullFooterView(Context context) {
		super(context);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 24, 0, 24);
		addView(text, new LinearLayout.LayoutParams(-1, -2));
		setState(0);
	}

	public void setState(int state) {
		// The state indexes TEXTS directly, so only 0 to 3 are valid; any other value throws
		// ArrayIndexOutOfBoundsException.
		text.setText(TEXTS[state]);
	}

	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams) text.getLayoutParams()).bottomMargin;
	}

	public void setBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) text.getLayoutParams();
		// Negative values are clamped, so a drag that gives -15 sets a margin of 0.
		lp.bottomMargin = Math.max(margin, 0);
		text.setLayoutParams(lp);
	}

	public void hide() {
		text.setVisibility(View.GONE);
	}

	public void show() {
		text.setVisibility(View.VISIBLE);
	}
}
