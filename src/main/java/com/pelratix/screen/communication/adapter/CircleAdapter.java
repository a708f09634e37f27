package com.pelratix.screen.communication.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratix.job.bean.ChatBean;

/** Circles as "name (topics / members)". */
public class CircleAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChatBean> circles = new ArrayList<ChatBean>();

	public CircleAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ChatBean> data) {
		circles.clear();
		circles.addAll(data);
		notifyDataSetChanged();
	}

	public int getCount() { return circles.size(); }

	public ChatBean getItem(int position) { return circles.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		ChatBean c = circles.get(position);
		row.setPadding(16, 16, 16, 16);
		row.setText(c.getName() + " (" + c.getTopicCount() + " / " + c.getUserCount() + ")");
		return row;
	}
}
