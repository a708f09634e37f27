/*
 * Click handler on the dialog's input layout that closes the search dialog without reporting any
 * keyword.
 */
package com.pelratix.job.component;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
  final SearchDialog dialog;

  SearchCancelClickListener(SearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
