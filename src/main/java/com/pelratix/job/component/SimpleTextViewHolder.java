/*
 * Caches one row's label; ConfigListAdapter fills it in createViewTag.
 */
package com.pelratix.job.component;

import android.widget.TextView;

class SimpleTextViewHolder {
    TextView label;
}
