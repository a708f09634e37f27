/*
 * Shows bg_guide stretched with FIT_XY in a window set to match the parent both ways, so the image
 * covers the screen whatever its aspect.
 */
package com.android.screen.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelratix.job.R;

/**
 * The guide shown over a screen the first time it opens; a tap closes it. The step names the screen (1 topics,
 * 3 publishing a topic); each shows the guide image bg_guide.
 */
public class GuideDialog extends Dialog {
	public GuideDialog(Context context, int step) {
		super(context, R.style.full_screen_dialog);
		ImageView image = new ImageView(context);
		image.setImageResource(R.drawable.bg_guide);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(image);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** A tap anywhere on the guide closes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Closes on the finger's lift rather than the press; returning true for every action
		// consumes the down event, so the rest of the gesture keeps coming here.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dismiss();
		}
		return true;
	}
}
