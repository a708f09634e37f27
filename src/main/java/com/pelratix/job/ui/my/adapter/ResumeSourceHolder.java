/*
 * Caches one row's views for ResumeSourceAdapter, which looks up every view in createViewTag.
 * owner is the adapter that created the holder.
 */
package com.pelratix.job.ui.my.adapter;

import android.widget.TextView;

import com.pelratix.job.component.CircleImageView;

public class ResumeSourceHolder {
	final ResumeSourceAdapter owner;
	CircleImageView avatar;
	TextView nameText;
	TextView curPositionText;
	TextView curCompanyText;
	TextView applyPositionText;
	TextView sourceLabel;
	TextView dateText;
	TextView timeLabel;
	TextView timeText;
	
	protected ResumeSourceHolder(ResumeSourceAdapter owner) {
		this.owner = owner;
	}
}
