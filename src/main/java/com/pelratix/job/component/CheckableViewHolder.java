/*
 * Caches the label, check box and tappable container of one checkable row.
 */
package com.pelratix.job.component;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CheckableViewHolder {
    TextView       label;
    CheckBox checkBox;
    RelativeLayout container;
}
