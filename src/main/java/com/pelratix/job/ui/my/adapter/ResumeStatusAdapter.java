/*
 * Extends ResumeAdapter to show a status on each resume row. createViewTag adds the status_text
 * view to the parent's holder. bindView runs the parent binding first, then colours the date
 * green, sets the status and labels the time as download time.
 */
package com.pelratix.job.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratix.job.R;
import com.pelratix.job.model.bean.ResumeBean;

public class ResumeStatusAdapter extends ResumeAdapter {

	public ResumeStatusAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindView(View view, ResumeBean item, int position,
			Object viewTag) {
		super.bindView(view, item, position, viewTag);
		ResumeHolder holder = (ResumeHolder) viewTag;
		holder.dateText.setTextColor(context.getResources().getColor(R.color.normal_green));
		holder.statusText.setText(item.getStatus());
		holder.timeLabel.setText("下载时间：");
	}
	
	@Override
	protected Object createViewTag(int position, View view, ViewGroup parent) {
		ResumeHolder holder = (ResumeHolder) super.createViewTag(position, view, parent);
		holder.statusText = (TextView) findView(view, R.id.status_text);
		return holder;
	}

}
