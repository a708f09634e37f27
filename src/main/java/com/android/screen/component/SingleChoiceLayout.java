/*
 * Choice layout that, right after the BaseChoiceLayout constructor, sets its two choice images to
 * pelratix_set_008 and pelratix_set_019.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratix.job.R;

public class SingleChoiceLayout extends BaseChoiceLayout {

	public SingleChoiceLayout(Context context, AttributeSet attr) {
		super(context, attr);
		setChoiceImages(R.drawable.pelratix_set_008,R.drawable.pelratix_set_019);
	}

}
