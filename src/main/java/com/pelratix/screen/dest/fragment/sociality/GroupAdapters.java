/*
 * Two list adapters for circles, both drawing each row as a padded two-line TextView.
 * GroupChatAdapter replaces its whole list on setData. GroupMemberAdapter keeps the list it was
 * given and grows it page by page through addData, so the caller's list and the adapter's change
 * together. Neither adapter refreshes itself, so the caller must call notifyDataSetChanged after
 * changing data.
 */
package com.pelratix.screen.dest.fragment.sociality;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratix.job.model.ContactBean;
import com.pelratix.job.model.GroupBean;

/** The circles: the name, then the time of the last message (or of the circle's creation). */
class GroupChatAdapter extends BaseAdapter {
	private final Context context;
	private List<?> groups = new ArrayList<Object>();

	GroupChatAdapter(Context context) { this.context = context; }

	/**
	 * Null becomes an empty list, so getCount returns 0 instead of failing.
	 */
	void setData(List<?> data) { groups = data == null ? new ArrayList<Object>() : data; }

	public int getCount() { return groups.size(); }

	public Object getItem(int position) { return groups.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		GroupBean g = (GroupBean) groups.get(position);
		row.setPadding(24, 20, 24, 20);
		// An empty message time falls back to the creation time, so a circle with no messages
		// still shows a time.
		row.setText(g.getName() + "\n" + (g.getMessageTime().length() > 0 ? g.getMessageTime() : g.getCreatedAt()));
		return row;
	}
}

/** The members of a circle, page after page: name, then title and company. */
class GroupMemberAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList members;

	GroupMemberAdapter(Context context, ArrayList members) {
		this.context = context;
		// The list itself is kept, so members added through addData also appear in the caller's
		// list.
		this.members = members;
	}

	@SuppressWarnings("unchecked")
	void addData(List<?> page) { members.addAll(page); }

	public int getCount() { return members.size(); }

	public Object getItem(int position) { return members.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		ContactBean c = (ContactBean) members.get(position);
		row.setPadding(24, 20, 24, 20);
		// Unlike the people lists, there is no city here, and an empty company adds nothing after
		// the title.
		row.setText(c.getName() + "\n" + c.getTitle() + (c.getCompanyName().length() > 0 ? " \u00b7 " + c.getCompanyName() : ""));
		return row;
	}
}
