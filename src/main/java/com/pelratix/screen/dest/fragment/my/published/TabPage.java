/*
 * A plain text list whose rows come only from events: each handled event appends its value as one
 * row.
 */
package com.pelratix.screen.dest.fragment.my.published;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.core.event.EventMessage;

/** One tab of a hub: a list, empty until an event hands it an entry. */
public class TabPage extends ListView {
	final ArrayAdapter<String> entries;

	public TabPage(Context context) {
		super(context);
		setAdapter(entries = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1));
	}

	public void handleEvent(EventMessage event) {
		// ArrayAdapter.add refreshes the list by default, so the row shows without further calls.
		entries.add(event.value);
	}
}
