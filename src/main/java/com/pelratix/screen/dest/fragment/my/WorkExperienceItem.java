package com.pelratix.screen.dest.fragment.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One row of the education or work list: the period, the school or company, and the lines above and below. */
public class WorkExperienceItem extends LinearLayout {
	private final ImageView line1, line2;
	private final TextView time, name;

	public WorkExperienceItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		addView(line1 = new ImageView(context));
		addView(time = new TextView(context));
		addView(name = new TextView(context));
		addView(line2 = new ImageView(context));
	}

	public void setTime(String text) { time.setText(text); }
	public void setScroolName(String text) { name.setText(text); }
	public void setLine1(int drawable) { line1.setImageResource(drawable); }
	public void setLine2(int drawable) { line2.setImageResource(drawable); }
}
