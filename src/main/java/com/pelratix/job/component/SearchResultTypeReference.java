/*
 * Jackson type token that carries the full generic response type, a BaseBean wrapping a ResultBean
 * of a String list. This lets the parser build the nested element types, which erasure would
 * otherwise lose.
 */
package com.pelratix.job.component;

import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ResultBean;

import java.util.List;

class SearchResultTypeReference
    extends TypeReference<BaseBean<ResultBean<List<String>>>> {
  final SearchResultCallback callback;

  SearchResultTypeReference(SearchResultCallback callback) {
    this.callback = callback;
  }
}
