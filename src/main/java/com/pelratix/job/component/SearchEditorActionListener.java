/*
 * Editor action handler that submits the search when the keyboard's Go action fires. It returns
 * true only in that case, so other actions keep their default handling.
 */
package com.pelratix.job.component;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchDialog dialog;

  SearchEditorActionListener(SearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean consumed = false;
    if (actionId == EditorInfo.IME_ACTION_GO) {
      dialog.submit();
      consumed = true;
    }
    return consumed;
  }
}
