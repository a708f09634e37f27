/*
 * Click handler for a suggestion. It logs an analytics event, copies the chosen string into the
 * dialog's keyword and input field, reports it to the select listener if one is set, and closes
 * the dialog.
 */
package com.pelratix.job.component;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.third.UmengAnalytics;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
  final SearchDialog dialog;

  SearchItemClickListener(SearchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    UmengAnalytics.onEvent(dialog.getContext(), "click_result", "keyword_input");
    dialog.keyword = (String) dialog.adapter.getItem(position);
    // setText fires SearchTextWatcher, so one more search is sent before the dialog is dismissed.
    dialog.keywordInput.setText(dialog.keyword);
    if (dialog.listener != null) {
      dialog.listener.onSelected(dialog.keyword);
    }
    dialog.dismiss();
  }
}
