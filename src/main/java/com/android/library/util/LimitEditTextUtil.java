/*
 * Keeps a counter TextView in step with an EditText's length. setLimitEditText caps input with a
 * LengthFilter and refreshes the counter after every edit. setLimitNumText refreshes the counter
 * once from the current text, using the same thresholds and colours.
 */
package com.android.library.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratix.job.R;

public class LimitEditTextUtil {
	/**
	 * 设置默认字数限制
	 * */
	public static void setLimitEditText(final EditText et,
			final TextView et_number, final int defNum) {
		// setFilters replaces any filters already on the field rather than adding to them.
		et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(defNum) });
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				int num = et.getText().toString().length();
				// Below the limit, the counter shows for example "12/50" in note_text colour. At
				// or above the limit, it is pinned to "50/50" in red; the filter stops typing
				// beyond that.
				if (num < defNum) {
					et_number.setText(num + "/" + defNum);
					et_number.setTextColor(et_number.getResources().getColor(
							R.color.note_text));
				} else {
					et_number.setText(defNum + "/" + defNum);
					et_number.setTextColor(et_number.getResources().getColor(
							R.color.red));
				}
			}
		});
	}

	public static void setLimitNumText(final EditText et,
			final TextView et_number, final int defNum) {

		// No filter is installed here, so text longer than defNum still shows defNum/defNum rather
		// than its real length.
		int num = et.getText().toString().length();
		if (num < defNum) {
			et_number.setText(num + "/" + defNum);
			et_number.setTextColor(et_number.getResources().getColor(
					R.color.note_text));
		} else {
			et_number.setText(defNum + "/" + defNum);
			et_number.setTextColor(et_number.getResources().getColor(
					R.color.red));
		}

	}
}
