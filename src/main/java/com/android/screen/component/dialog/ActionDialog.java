/*
 * A title-less dialog holding a vertical stack of a title text and three buttons; click listeners
 * are set on the buttons directly, and show fills in every text and visibility before showing.
 */
package com.android.screen.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title over up to three buttons: the action (left), a second choice (centre) and cancel (right). show names them;
 * a button with no text is not shown.
 */
public class ActionDialog extends Dialog {
	private final TextView title;
	private final Button left, center, right;

	public ActionDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.addView(title = new TextView(getContext()));
		box.addView(left = new Button(context));
		box.addView(center = new Button(context));
		box.addView(right = new Button(context));
		setContentView(box);
	}

	public void setOnLeft2ClickListener(View.OnClickListener l) { left.setOnClickListener(l); }
	public void setOnCenter2ClickListener(View.OnClickListener l) { center.setOnClickListener(l); }
	public void setOnRight2ClickListener(View.OnClickListener l) { right.setOnClickListener(l); }

	/**
	 * The parameter order differs from the button order: cancelText goes to the right button and
	 * actionText to the left one.
	 */
	public void show(String titleText, String cancelText, String centerText, String actionText) {
		title.setText(titleText);
		// Each pair is a button and its text; an empty text sets the button GONE, so
		// show("Delete?", "Cancel", "", "OK") shows OK and Cancel with no centre button.
		for (Object[] b : new Object[][] {{left, actionText}, {center, centerText}, {right, cancelText}}) {
			((Button) b[0]).setText((String) b[1]);
			((Button) b[0]).setVisibility(((String) b[1]).length() == 0 ? View.GONE : View.VISIBLE);
		}
		show();
	}
}
