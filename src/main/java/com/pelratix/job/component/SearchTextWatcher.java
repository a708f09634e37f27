/*
 * Watches the search input. After each edit it stores the text in the dialog's keyword. Non-empty
 * text shows the result list over a translucent overlay and starts a search. Empty or null text
 * hides the list and makes the overlay transparent without sending any request.
 */
package com.pelratix.job.component;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.library.util.CommonUtil;
import com.pelratix.job.R;

class SearchTextWatcher implements TextWatcher {
  final SearchDialog dialog;

  SearchTextWatcher(SearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    dialog.keyword = s.toString();
    if (!CommonUtil.isEmptyOrNull(dialog.keyword)) {
      dialog.resultList.setVisibility(View.VISIBLE);
      dialog.overlay.setBackgroundColor(dialog.getContext()
          .getResources()
          .getColor(R.color.translucent_white));
      dialog.search();
    } else {
      // INVISIBLE keeps the list's layout space, so the surrounding layout does not shift when the
      // input is cleared.
      dialog.resultList.setVisibility(View.INVISIBLE);
      dialog.overlay.setBackgroundColor(dialog.getContext()
          .getResources()
          .getColor(R.color.transparent));
    }
  }
}
