/*
 * Resume row subclass whose setData puts the title on the name line and the content on the extra
 * line, leaving the time line hidden.
 */
package com.pelratix.job.component;

import android.content.Context;

/**
 * Custom section row: its title and content.
 */
public class CustomItemView extends ResumeItemView {

	public CustomItemView(Context context) {
		super(context);
	}

	public void setData(String title, String content) {
		show(nameView, title);
		show(extraView, content);
	}
}
