/*
 * Submits the account change form when its button is tapped by calling the fragment's loadData,
 * which validates the input before contacting the presenter.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.View;

import com.android.library.util.DebouncedClickListener;

class LoadDataClickListener extends DebouncedClickListener {
    final ModifyAccountFragment fragment;

    LoadDataClickListener(ModifyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.loadData(false);
    }
}
