/*
 * The layout is its own click listener, and every state change goes through setChecked, which
 * keeps the background resource in step with the flag.
 */
package com.android.screen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row that a tap checks or unchecks, showing the checked or the unchecked image behind it. */
public class BaseChoiceLayout extends LinearLayout implements View.OnClickListener {
	private int checkedImage;
	private int uncheckedImage;
	private boolean checked;

	public BaseChoiceLayout(Context context, AttributeSet attr) {
		super(context, attr);
		setOnClickListener(this);
	}

	protected void setChoiceImages(int checkedImage, int uncheckedImage) {
		this.checkedImage = checkedImage;
		this.uncheckedImage = uncheckedImage;
		// Reapplies the current state so the new images show at once; until this is called both
		// ids are 0, which setBackgroundResource takes as no background.
		setChecked(checked);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setBackgroundResource(checked ? checkedImage : uncheckedImage);
	}

	public boolean isChecked() {
		return checked;
	}

	public void onClick(View v) {
		setChecked(!checked);
	}
}
