/*
 * Calls the owner's updateCount after every edit of the watched text; the two earlier hooks do
 * nothing.
 */
package com.android.library.third;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the publish screen's character count as the text changes.
 */
class ContentTextWatcher implements TextWatcher {

    final SinaPublishActivity owner;

    ContentTextWatcher(SinaPublishActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // It runs once the edit is applied, so the count reflects the new text.
        owner.updateCount();
    }
}
