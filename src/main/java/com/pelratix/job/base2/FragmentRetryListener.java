/*
 * Debounced click handler that reloads a status-view fragment's data when its error view is
 * tapped, passing false to loadData.
 */
package com.pelratix.job.base2;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class FragmentRetryListener extends DebouncedClickListener {
  final StatusViewFragment statusView;

  FragmentRetryListener(StatusViewFragment statusView) {
    this.statusView = statusView;
  }

  @Override
  public void onDebouncedClick(View v) {
    statusView.loadData(false);
  }
}
