/*
 * Network callback for the suggestion search. The response is parsed through
 * SearchResultTypeReference, and onSuccess passes it to onResponse. onResponse hands the string
 * list to the dialog's adapter, passing true to addItems. Errors and failures are ignored, so the
 * list keeps whatever it showed before.
 */
package com.pelratix.job.component;

import com.fasterxml.jackson.core.type.TypeReference;
import com.android.library.network.JsonResponseListener;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

class SearchResultCallback extends JsonResponseListener {
  final SearchDialog dialog;

  SearchResultCallback(SearchDialog dialog) {
    this.dialog = dialog;
  }

  public void onResponse(BaseBean<ResultBean<List<String>>> response) {
    if (response != null) {
      // A response whose result holds no data leaves the list unchanged.
      if (response.getResult().getData() != null) {
        dialog.adapter.addItems(response.getResult().getData(), true);
      }
    }
  }

  @Override
  public TypeReference getTypeReference() {
    return new SearchResultTypeReference(this);
  }

  @Override
  public void onError(int code, String msg) {
  }

  @Override
  public void onFailure(int code, String msg) {
  }

  @Override
  public void onSuccess(Object data) {
    onResponse((BaseBean) data);
  }
}
