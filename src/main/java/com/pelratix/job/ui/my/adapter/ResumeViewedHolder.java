/*
 * Holds the four text views that ResumeViewedAdapter finds and binds.
 */
package com.pelratix.job.ui.my.adapter;

import android.widget.TextView;

class ResumeViewedHolder {
	TextView positionText;
	TextView companyText;
	TextView dateText;
	TextView timeText;
}
