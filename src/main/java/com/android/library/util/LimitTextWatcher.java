/*
 * TextWatcher that InputLimitHelper.bind attaches, so the counter refreshes after every edit. It
 * uses the same count/max text and colors as updateCounter.
 */
package com.android.library.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratix.job.R;

final class LimitTextWatcher implements TextWatcher {

    final EditText editText;
    final int maxLength;
    final TextView counterView;

    LimitTextWatcher(EditText editText, final int maxLength, TextView counterView) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Only this callback acts; the other two are empty. Length is read from the EditText, which at
     * this point already holds the edited text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        int num = editText.getText().toString().length();
        // bind's length filter keeps the text at most maxLength, so this else branch shows the
        // full state, e.g. 50/50.
        if(num< maxLength) {
            counterView.setText(num + "/" + maxLength);
            counterView.setTextColor(counterView.getResources().getColor(R.color.gray_808080));
        } else {
            counterView.setText(maxLength + "/" + maxLength);
            counterView.setTextColor(counterView.getResources().getColor(R.color.color_FF4400));
        }
    }
}
