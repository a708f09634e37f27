/*
 * Caches row views; group rows fill only label, child rows all three.
 */
package com.pelratix.job.component;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpandableViewHolder {
    TextView       label;
    CheckBox checkBox;
    RelativeLayout container;
}
