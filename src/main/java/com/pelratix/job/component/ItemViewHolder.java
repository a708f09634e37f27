/*
 * Per-row holder that caches the TextView StringListAdapter fills with each suggestion string.
 */
package com.pelratix.job.component;

import android.widget.TextView;

class ItemViewHolder {
  final StringListAdapter adapter;
  TextView textView;

  ItemViewHolder(StringListAdapter adapter) {
    this.adapter = adapter;
  }
}
