/*
 * Adapter for a topic's replies, one TextView per TopicBean. Unlike CircleAdapter it keeps the
 * caller's list object itself, so items the caller adds to that list appear on the next
 * notifyDataSetChanged without another setData.
 */
package com.pelratix.screen.communication.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratix.job.bean.TopicBean;

/** The replies to a topic: "name 回复 other: text" and the time. */
public class ReplyAdapter extends BaseAdapter {
	private final Context context;
	private final String groupId;
	/**
	 * Starts as an empty list so getCount is 0 before the first setData.
	 */
	private List<TopicBean> replies = new ArrayList<TopicBean>();
	private int type = 1;

	public ReplyAdapter(Context context, String groupId) {
		this.context = context;
		this.groupId = groupId;
	}

	/** The list shown (the adapter keeps it), and the topic's type. */
	public void setData(List<TopicBean> data, int type) {
		this.replies = data;
		this.type = type;
		notifyDataSetChanged();
	}

	public int getCount() { return replies.size(); }

	public TopicBean getItem(int position) { return replies.get(position); }

	public long getItemId(int position) { return position; }

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		TopicBean r = replies.get(position);
		row.setPadding(24, 16, 24, 16);
		// The escaped marker and the target name are added only when getAtName is non-empty; with
		// an empty one the row reads name, colon, text. Either way the time goes on a second line,
		// e.g. A answering B with hi shows A, the marker, B, a colon and hi, then the time below.
		row.setText(r.getUserName() + (r.getAtName().length() > 0 ? " \u56de\u590d " + r.getAtName() : "") + ": " + r.getContent()
				+ "\n" + r.getTime());
		return row;
	}
}
