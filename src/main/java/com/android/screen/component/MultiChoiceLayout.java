/*
 * Choice layout that, right after the BaseChoiceLayout constructor, sets its two choice images to
 * pelratix_set_002 and pelratix_001.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratix.job.R;

public class MultiChoiceLayout extends BaseChoiceLayout {

	public MultiChoiceLayout(Context context, AttributeSet attr) {
		super(context, attr);
		setChoiceImages(R.drawable.pelratix_set_002, R.drawable.pelratix_001);
	}

}
