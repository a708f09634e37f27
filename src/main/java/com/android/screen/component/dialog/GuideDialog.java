package com.android.screen.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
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
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(image);
	}
}
