/*
 * Contract a presenter drives: loading indicators, delivery of a result of type T with a refresh
 * flag, errors, and a request to load.
 */
package com.pelratix.job.base2;

import android.content.Context;

public interface BaseView<T> {
    public Context getContext();
    public void showLoading(boolean hasViewData);
    public void hideLoading();

    void setDataInfo(T t, boolean refresh);
    public void showError(int errNo, String s);
    public void loadData(boolean refresh);
}
