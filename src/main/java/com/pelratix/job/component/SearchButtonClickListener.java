/*
 * Click handler for the search button. It submits the current input text through
 * SearchDialog.submit, which also closes the dialog.
 */
package com.pelratix.job.component;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
  final SearchDialog dialog;

  SearchButtonClickListener(SearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.submit();
  }
}
