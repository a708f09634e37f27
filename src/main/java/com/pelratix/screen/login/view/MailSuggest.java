/*
 * Pairs the text before the first "@" with each known domain and shows the matches in the list,
 * hiding its layout when none match.
 */
package com.pelratix.screen.login.view;

import java.util.ArrayList;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The address completions shown under an email field: what was typed before "@" with each known domain. */
final class MailSuggest {
	private MailSuggest() {}

	/** Fills the list for the typed text and shows it, or hides it when nothing is typed. */
	static ArrayAdapter<String> show(Context context, String text, String[] domains, ListView list, View layout) {
		int at = text.indexOf('@');
		String name = at < 0 ? text : text.substring(0, at);
		String typedDomain = at < 0 ? "" : text.substring(at + 1);
		ArrayList<String> items = new ArrayList<String>();
		for (String d : domains) {
			if (name.length() > 0 && d.startsWith(typedDomain) && !d.equals(typedDomain)) {
				items.add(name + "@" + d);
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
		list.setAdapter(adapter);
		layout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		return adapter;
	}
}
