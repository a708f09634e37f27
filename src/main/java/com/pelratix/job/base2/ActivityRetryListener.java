/*
 * Debounced click handler that reloads a status-view activity's data when its error view is
 * tapped, passing true to loadData.
 */
package com.pelratix.job.base2;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class ActivityRetryListener extends DebouncedClickListener {
  final StatusViewActivity statusView;

  ActivityRetryListener(StatusViewActivity statusView) {
    this.statusView = statusView;
  }

  @Override
  public void onDebouncedClick(View v) {
    statusView.loadData(true);
  }
}
