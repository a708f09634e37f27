/*
 * Callback contract that receives loaded configuration lists grouped by integer key in a
 * SparseArray.
 */
package com.pelratix.job.component;

import android.util.SparseArray;

import com.pelratix.job.model.bean.ConfigBean;

import java.util.List;

public interface ConfigListView {
    void onConfigLoaded(SparseArray<List<ConfigBean>> configMap);
}
