/*
 * Resume row subclass that reuses the parent's two-line setContent for time and name, then fills
 * and shows the extra line with the detail.
 */
package com.pelratix.job.component;

import android.content.Context;

/**
 * Resume list row with a time range, a name and a detail line (company and position, course and
 * organisation).
 */
public class ResumeDetailItemView extends ResumeItemView {

	public ResumeDetailItemView(Context context) {
		super(context);
	}

	public void setContent(String time, String name, String detail) {
		setContent(time, name);
		show(extraView, detail);
	}
}
