/*
 * Submits the account form from the keyboard. Only the Go action triggers loadData and is reported
 * as handled; any other action returns false, so the default handling still runs.
 */
package com.pelratix.job.ui.setting.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoadDataEditorListener implements TextView.OnEditorActionListener {
    final ModifyAccountFragment fragment;

    LoadDataEditorListener(ModifyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.loadData(false);
            return true;
        }
        return false;
    }
}
