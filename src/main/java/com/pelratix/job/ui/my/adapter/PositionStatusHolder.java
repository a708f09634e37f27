/*
 * Holds the four text views and the status icon that PositionStatusAdapter binds.
 */
package com.pelratix.job.ui.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PositionStatusHolder {
	TextView positionText;
	TextView companyText;
	TextView dateText;
	TextView timeText;
	ImageView statusIcon;
}
