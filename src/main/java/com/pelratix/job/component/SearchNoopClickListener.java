/*
 * Click handler that does nothing; attaching it only makes its view clickable, so taps stop at
 * that view.
 */
package com.pelratix.job.component;

import android.view.View;

class SearchNoopClickListener implements View.OnClickListener {
  final SearchDialog dialog;

  SearchNoopClickListener(SearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
  }
}
