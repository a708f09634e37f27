/*
 * Vertical LinearLayout that builds its three TextViews in code. Each line starts hidden and
 * becomes visible only when a setter passes it to show, so a subclass's row shows just the lines
 * it fills.
 */
package com.pelratix.job.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;

/**
 * One row of a resume section list: a time range and a name, with room for a third line.
 */
public class ResumeItemView extends LinearLayout {
	protected final TextView timeView;
	protected final TextView nameView;
	protected final TextView extraView;

	public ResumeItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(24, 16, 24, 16);
		setBackgroundResource(android.R.drawable.list_selector_background);
		// The order of the addText calls fixes the vertical order: time, name, extra.
		timeView = addText(R.color.note_text);
		nameView = addText(android.R.color.black);
		extraView = addText(R.color.note_text);
	}

	private TextView addText(int color) {
		TextView view = new TextView(getContext());
		view.setTextColor(getResources().getColor(color));
		// Hidden until show is called, so unused lines take no space.
		view.setVisibility(GONE);
		addView(view);
		return view;
	}

	protected static void show(TextView view, CharSequence text) {
		// A line is shown even when its text is null or empty. Nothing here hides a line again
		// once it is shown.
		view.setText(text);
		view.setVisibility(VISIBLE);
	}

	public void setContent(String time, String name) {
		show(timeView, time);
		show(nameView, name);
	}
}
