/*
 * Base adapter that keeps its own list of beans and shows each one as a plain TextView whose text
 * a subclass supplies through text(). setData replaces the whole list and notifies the view.
 * getView reuses a given TextView or creates a new one.
 */
package com.pelratix.screen.main.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** A list of beans shown one text row each. */
public abstract class TextRowAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> items = new ArrayList<T>();

	TextRowAdapter(Context context) {
		this.context = context;
	}

	/** The rows shown: a copy of the list given. */
	public void setData(List<T> data) {
		items.clear();
		// Because the contents are copied, the caller may keep changing its own list, and the rows
		// change only at the next setData.
		items.addAll(data);
		notifyDataSetChanged();
	}

	abstract CharSequence text(T item);

	public int getCount() { return items.size(); }

	public T getItem(int position) { return items.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(16, 16, 16, 16);
		row.setText(text(items.get(position)));
		return row;
	}
}
