/*
 * A vertical list row built in code, with its content set through four setters.
 */
package com.pelratix.screen.dest.fragment.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One row of the education or work list: the period, the school or company, and the lines above and below. */
public class WorkExperienceItem extends LinearLayout {
	private final ImageView topLine, bottomLine;
	private final TextView time, name;

	public WorkExperienceItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Children stack top to bottom in call order: top line, period, name, bottom line. The
		// setters change only content, never this order.
		addView(topLine = new ImageView(context));
		addView(time = new TextView(context));
		addView(name = new TextView(context));
		addView(bottomLine = new ImageView(context));
	}

	public void setTime(String text) { time.setText(text); }
	public void setName(String text) { name.setText(text); }
	public void setTopLine(int drawable) { topLine.setImageResource(drawable); }
	public void setBottomLine(int drawable) { bottomLine.setImageResource(drawable); }
}
