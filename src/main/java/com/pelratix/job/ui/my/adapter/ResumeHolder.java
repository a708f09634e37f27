/*
 * Caches one resume row's views for ResumeAdapter. Only ResumeStatusAdapter fills statusText, so
 * it stays null in plain ResumeAdapter rows.
 */
package com.pelratix.job.ui.my.adapter;

import android.widget.TextView;

import com.pelratix.job.component.CircleImageView;

public class ResumeHolder {
	final ResumeAdapter owner;
	CircleImageView avatar;
	TextView nameText;
	TextView curPositionText;
	TextView curCompanyText;
	protected TextView dateText;
	TextView timeText;
	protected TextView timeLabel;
	protected TextView statusText;
	
	protected ResumeHolder(ResumeAdapter owner) {
		this.owner = owner;
	}
}
