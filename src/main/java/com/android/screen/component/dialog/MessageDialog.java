/*
 * Builds a plain dialog in code: an optional title, a message and a row of two buttons, with both
 * buttons closing it until a caller replaces their listeners. The setters only change views made
 * in the constructor, so they work before or after show. Several setter names lead to the same
 * view.
 */
package com.android.screen.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;

/**
 * A message with an optional title over a cancel and a confirm button (id cdlg_confirm_btn). Either button closes the
 * dialog unless a listener is set for it.
 */
public class MessageDialog extends Dialog {
	private final TextView title, message;
	private final Button cancel, confirm;

	public MessageDialog(Context context) {
		super(context);
		// Must come before the setContentView at the end, because a window feature can no longer
		// be requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setPadding(24, 24, 24, 24);
		box.addView(title = new TextView(getContext()));
		// Stays hidden until setTitleText gives it text, so a dialog without a title has no empty
		// gap above the message.
		title.setVisibility(View.GONE);
		box.addView(message = new TextView(getContext()));
		LinearLayout buttons = new LinearLayout(context);
		buttons.addView(cancel = new Button(context));
		buttons.addView(confirm = new Button(context));
		box.addView(buttons);
		cancel.setText("\u53d6\u6d88");
		confirm.setText("\u786e\u5b9a");
		confirm.setId(R.id.cdlg_confirm_btn);
		// One listener shared by both buttons; the setters below replace it on one or both
		// buttons.
		View.OnClickListener close = new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		};
		cancel.setOnClickListener(close);
		confirm.setOnClickListener(close);
		setContentView(box);
	}

	public void setTitleText(CharSequence text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
	}

	public void setMessage(CharSequence text) {
		message.setText(text);
	}

	public void setMessageText(CharSequence text) {
		setMessage(text);
	}

	public void setContent(CharSequence text) {
		setMessage(text);
	}

	public void hideContent() {
		message.setVisibility(View.GONE);
	}

	public void setConfirmText(CharSequence text) {
		confirm.setText(text);
	}

	public void setButtonText(CharSequence text) {
		setConfirmText(text);
	}

	/** Told of a tap on either button (the view tells which). */
	public void setOnButtonClickListener(View.OnClickListener listener) {
		// Replaces the closing listener on both buttons, so the dialog no longer closes itself and
		// the listener has to call dismiss.
		cancel.setOnClickListener(listener);
		confirm.setOnClickListener(listener);
	}

	public void setOnConfirmListener(View.OnClickListener listener) {
		// Only the confirm button changes, so cancel keeps closing the dialog.
		confirm.setOnClickListener(listener);
	}

	public void setCallback(View.OnClickListener listener) {
		setOnConfirmListener(listener);
	}
}
