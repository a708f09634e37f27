package com.pelratix.job.ui.setting.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class LoadDataEditorListener implements TextView.OnEditorActionListener {
    final ModifyAccountFragment fragment;

    LoadDataEditorListener(ModifyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        fragment.loadData(false);
        // This runs for any editor action. Returning false leaves the action for the system to
        // handle as well.
        return false;
    }
}
