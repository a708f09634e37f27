/*
 * Holds the five row views that ApplyPositionAdapter looks up in createViewTag.
 */
package com.pelratix.job.ui.my.adapter;

import android.widget.TextView;

class ApplyPositionHolder {
	TextView positionText;
	TextView companyText;
	TextView timeText;
	TextView dateText;
	TextView applyButton;
}
