/*
 * An AlertDialog whose view is a plain list of the items' texts in the order given; a row tap is
 * routed into the dialog's own onClick with the row position as which, so the row index is also
 * the item index.
 */
package com.android.screen.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A short list of choices for one setting; a tap hands the choice on and closes it. */
public class TogglePopup extends AlertDialog implements DialogInterface.OnClickListener {
	public interface OnSelect {
		void onSelect(OptionItem item);
	}

	private final OnSelect onSelect;
	private final OptionItem[] items;

	public TogglePopup(Context context, OnSelect onSelect, OptionItem... items) {
		super(context);
		this.onSelect = onSelect;
		this.items = items;
		String[] texts = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			texts[i] = items[i].getText();
		}
		android.widget.ListView list = new android.widget.ListView(context);
		// The dialog's frame around a custom view is dark: the rows' dark words sit on a light list, as in a chooser's list.
		list.setBackgroundColor(android.graphics.Color.WHITE);
		list.setAdapter(new android.widget.ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts));
		list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
				onClick(TogglePopup.this, position);
			}
		});
		setView(list);
	}

	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before the callback, so the popup is already closing when the choice is
		// handled.
		dismiss();
		// which is the row position, so with items (A, B, C) a tap on the second row selects B.
		onSelect.onSelect(items[which]);
	}
}
