/*
 * Shows a titled input dialog from the input_dialog layout with cancel and confirm buttons, and
 * touching outside cancels it. Confirm dismisses by default until a caller replaces its listener,
 * and cancel does nothing until a listener is set.
 */
package com.pelratix.job.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.R;

public class InputDialog extends Dialog {
	/** Told of a choice: the input field (null where there is none), its text and the option chosen. */
	public interface InputSelectCallBack {
		void onSelect(EditText edit, String text, int option);
	}

	private Context context;
	private TextView titleView = null;
	private EditText inputView = null;
	private CheckBox checkBox = null;
	private Button cancelButton = null;
	private Button confirmButton = null;
	private LinearLayout checkContainer = null;

	public InputDialog(final Context context) {
		// Only this constructor records the context.
		this(context, R.style.full_screen_dialog);
		this.context = context;

	}
	public InputDialog(final Context context, int styleSrtting) {
		super(context, styleSrtting);
		setContentView(R.layout.input_dialog);
		setCanceledOnTouchOutside(true);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
		inputView = (EditText) findViewById(R.id.edit_text);
		checkBox = (CheckBox) findViewById(R.id.check_box);
		cancelButton = (Button) findViewById(R.id.cancel);
		confirmButton = (Button) findViewById(R.id.confirm);
		checkContainer = (LinearLayout) findViewById(R.id.check_container);
		confirmButton.setOnClickListener(new DismissClickListener(this));

	}

	/**
	 * Replaces the default dismissing listener, so the new listener must dismiss the dialog itself
	 * if it should close.
	 */
	public void setConfirmListener(View.OnClickListener clickListener) {
		confirmButton.setOnClickListener(clickListener);
	}

	/**
	 * This overloads rather than overrides Dialog.setTitle(CharSequence). A String argument fills
	 * the layout's title view, while other CharSequence arguments reach the window title instead.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setCancelListener(View.OnClickListener clickListener) {
		cancelButton.setOnClickListener(clickListener);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setConfirmText(String text) {
		// Setting the text also makes the confirm button visible.
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(text);
	}

}
