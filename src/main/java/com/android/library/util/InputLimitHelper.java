/*
 * Caps an EditText at maxLength characters and keeps a "count/max" counter TextView in step. bind
 * installs a length filter and a LimitTextWatcher, then draws the counter once for the current
 * text.
 */
package com.android.library.util;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratix.job.R;

/**
 * 限制输入框输入的字符数
 *
 */
public class InputLimitHelper {

    public static void bind(EditText editText, TextView tvCounter, int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        // Replaces any filters already on the field. Each call to bind adds one more watcher.
        editText.setFilters(filters);
        editText.addTextChangedListener(new LimitTextWatcher(editText, maxLength, tvCounter));

        updateCounter(editText, tvCounter, maxLength);
    }

    public static void updateCounter(EditText editText, TextView tvCounter, int maxLength) {
        int num = editText.getText().toString().length();
        // Below the cap the counter reads e.g. 37/200 in gray_808080. At or above the cap it reads
        // 200/200 in color_FF4400.
        if(num< maxLength) {
            tvCounter.setText(num + "/" + maxLength);
            tvCounter.setTextColor(tvCounter.getResources().getColor(R.color.gray_808080));
        } else {
            tvCounter.setText(maxLength + "/" + maxLength);
            tvCounter.setTextColor(tvCounter.getResources().getColor(R.color.color_FF4400));
        }
    }
}
