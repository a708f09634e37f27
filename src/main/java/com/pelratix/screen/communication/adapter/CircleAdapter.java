/*
 * List adapter that shows each GroupBean as one padded TextView holding its name. setData copies
 * the given items into the adapter's own list, so later changes to the caller's list only show
 * once setData is called again.
 */
package com.pelratix.screen.communication.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratix.job.model.GroupBean;

/** Circles by name. */
public class CircleAdapter extends BaseAdapter {
	private final Context context;
	private final List<GroupBean> circles = new ArrayList<GroupBean>();

	public CircleAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<GroupBean> data) {
		// Clearing first makes setData a replacement, not an append; a null list makes addAll
		// throw after the old items are already gone.
		circles.clear();
		circles.addAll(data);
		notifyDataSetChanged();
	}

	public int getCount() { return circles.size(); }

	public GroupBean getItem(int position) { return circles.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only when it is a TextView; anything else gets a new TextView from
		// the adapter's context.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		GroupBean c = circles.get(position);
		row.setPadding(16, 16, 16, 16);
		row.setText(c.getName());
		return row;
	}
}
