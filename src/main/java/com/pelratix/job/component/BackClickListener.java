/*
 * Debounced back-button handler for CommonTitleBar. It runs the bar's optional back callback
 * first, then cancels requests tagged with the bar's context and navigates back.
 */
package com.pelratix.job.component;

import android.view.View;

import com.android.library.navigation.MenuControl;
import com.android.library.network.RequestManager;
import com.android.library.util.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
  final CommonTitleBar titleBar;

  BackClickListener(CommonTitleBar titleBar) {
    this.titleBar = titleBar;
  }

  @Override
  public void onDebouncedClick(View v) {
    if (titleBar.backListener != null) {
      titleBar.backListener.onAction();
    }
    // Only requests tagged with the hosting context object are cancelled here.
    RequestManager.getInstance().cancelAll((Object) titleBar.getContext());
    MenuControl.getInstance().back();
  }
}
