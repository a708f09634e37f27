/*
 * Turns contact data into the rows of the people lists, one plain TextView per row. fill parses a
 * JSON array answer into a list, setList or setData hands that same list to the adapter, and
 * getView builds each row's text. The type given to the constructor never changes afterwards and
 * only decides whether the follow line is added.
 */
package com.pelratix.screen.dest.fragment.sociality;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratix.job.model.ContactBean;

/**
 * Rows of the people lists (type 1 my follows, 2 my fans, 3 recent visitors, 4 people I may like): the name, then
 * the title, company and city; the fans and visitors lists say whether I follow them back.
 */
public class ContactsAdapter extends BaseAdapter {
	private final Context context;
	private final int type;
	private List<?> rows = new ArrayList<Object>();

	public ContactsAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	/** The list shown; the adapter keeps the same list, so rows added to it show after notifyDataSetChanged. */
	public void setList(List<?> rows) {
		// A null list becomes an empty one, so getCount and getView never see null. The given list
		// itself is kept, so the caller and the adapter share it.
		this.rows = rows == null ? new ArrayList<Object>() : rows;
	}

	public void setData(List<?> rows) {
		setList(rows);
	}

	/** Adds the people of a JSON array answer to rows: the count added, or -1 when there was no list. */
	@SuppressWarnings("unchecked")
	static int fill(String body, List rows) {
		try {
			// Any parse failure lands in the catch and returns -1: a body that is not a JSON
			// array, or an element that is not an object. People added before the failure stay in
			// rows.
			JSONArray a = new JSONArray(body);
			for (int i = 0; i < a.length(); i++) {
				rows.add(ContactBean.from(a.getJSONObject(i)));
			}
			// An empty array returns 0, so a caller can tell an empty page from a failed one (-1).
			return a.length();
		} catch (Exception e) {
			return -1;
		}
	}

	public int getCount() { return rows.size(); }

	public Object getItem(int position) { return rows.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView. Padding and text are set again
		// every time, so nothing from the row's earlier use remains.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		ContactBean c = (ContactBean) rows.get(position);
		row.setPadding(24, 20, 24, 20);
		StringBuilder b = new StringBuilder(c.getName()).append('\n').append(c.getTitle());
		// Company and city are each added only when non-empty. For example, title Engineer with no
		// company and city Shanghai reads Engineer · Shanghai.
		if (c.getCompanyName().length() > 0) b.append(" \u00b7 ").append(c.getCompanyName());
		if (c.getLocationName().length() > 0) b.append(" \u00b7 ").append(c.getLocationName());
		// Any non-zero follow status counts as followed. Types 1 and 4 never get this line.
		if ((type == 2 || type == 3) && c.getFollowStatus() != 0) b.append("\n\u5df2\u5173\u6ce8");
		row.setText(b);
		return row;
	}
}
